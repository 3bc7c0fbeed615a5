/*
 * Part of the backend stand-in (see BackendStub): the home tab. Banners, exception types and the
 * demands (需求单: "requires" rows with car counts) come from seed/home.json. A demand is listed
 * (filtered and paged, pinned ones first), shown, pinned and scanned by a driver for his car;
 * /order/createOrder (OrderApi) takes it through take(), which drops its remaining count.
 * Clock-in/out records are the me screens' "cardRecords" rows {driverId, upTime, upLocation,
 * downTime, downLocation, licensePlateNumber}, times "yyyy-MM-dd HH:mm:ss". The cars are the
 * costs' "vehicles" rows {id, driverId (owner), licensePlateNumber, isUse 1 in use / 2 free}; a
 * driver may use his own and his fleet mates' ("fleetMembers") cars. The current order is the
 * driver's latest order in "orders" not yet finished (orderStatus 1 已接单 / 2 已离场,
 * completeStatus 0); cancel, confirm (离场), dump done (卸货: status 3, completeStatus 1) and
 * exception apply (completeStatus 2, 异常待处理) move it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class HomeApi {

    private static final String REQUIRES = "requires";
    private static final String ORDERS = "orders";
    private static final String CARD_RECORDS = "cardRecords";
    private static final String VEHICLES = "vehicles";

    public static void install(BackendStub stub) {
        Store store = stub.store;
        store.seed("home");
        stub.route("/home/getBanner", call -> store.table("banners"));
        stub.route("/home/getExceptionType", call -> store.table("exceptionTypes"));
        installDemands(stub);
        installPunchCards(stub);
        installCars(stub);
        installOrders(stub);
    }

    private static void installDemands(BackendStub stub) {
        Store store = stub.store;
        stub.route("/home/getRequire", call -> {
            JsonObject user = call.user();
            JsonObject req = call.json();
            String workPlaceName = Store.string(req, "workPlaceName");
            List<JsonObject> rows = store.find(REQUIRES, r -> r.has("canReceiveOrder") && (workPlaceName.isEmpty() || Store.string(r, "workPlaceName").contains(workPlaceName))
                    && matches(req, r, "districtId") && matches(req, r, "isMoneyNow") && matches(req, r, "cargoId"));
            rows.sort(Comparator.comparingInt((JsonObject r) -> Store.number(r, "isTop", 1))
                    .thenComparing(Comparator.comparing((JsonObject r) -> Store.string(r, "createTime")).reversed()));
            JsonArray page = Store.page(rows, Store.number(req, "page", 1), Store.number(req, "pageSize", 10));
            for (JsonElement row : page) {
                withReceive(row.getAsJsonObject(), user);
            }
            return page;
        });
        stub.route("/home/getRequireDetail", call -> withReceive(require(stub, call.q("id")), call.user()));
        stub.route("/home/requireTop", call -> {
            call.user();
            JsonObject require = require(stub, call.q("requireId"));
            int isTop = call.qInt("isTop", 1);
            require.addProperty("isTop", isTop);
            return new BackendStub.Reply(isTop == 0 ? "置顶成功" : "已取消置顶", null);
        });
        stub.route("/home/scan", call -> {
            JsonObject user = call.user();
            if (string(call, "licensePlateNumber").isEmpty()) {
                throw new BackendStub.Refusal(400, "请先选择车辆");
            }
            JsonObject require = require(stub, call.q("requireId"));
            checkCanTake(require, user);
            return withReceive(require, user);
        });
    }

    private static void installPunchCards(BackendStub stub) {
        Store store = stub.store;
        stub.route("/home/getCardRecord", call -> {
            String userId = Store.text(call.user(), "id");
            List<JsonObject> today = store.find(CARD_RECORDS, p -> userId.equals(Store.text(p, "driverId")) && Store.string(p, "upTime").startsWith(Store.now("yyyy-MM-dd")));
            return today.isEmpty() ? null : today.get(today.size() - 1);
        });
        stub.route("/home/upPunchCard", call -> {
            JsonObject user = call.user();
            String userId = Store.text(user, "id");
            if (string(call, "location").isEmpty()) {
                throw new BackendStub.Refusal(400, "未获取到定位，请稍后再试");
            }
            if (openCard(store, userId) != null) {
                throw new BackendStub.Refusal(400, "您已上班打卡，请先下班打卡");
            }
            String plate = string(call, "licensePlateNumber");
            if (!plate.isEmpty()) {
                bind(store, user, car(store, user, plate));
            }
            JsonObject card = new JsonObject();
            card.addProperty("driverId", userId);
            card.addProperty("upTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            card.add("downTime", null);
            card.addProperty("upLocation", call.q("location"));
            card.add("downLocation", null);
            card.addProperty("licensePlateNumber", Store.text(user, "licensePlateNumber"));
            store.insert(CARD_RECORDS, card);
            return UserApi.loginData("上班打卡成功", user);
        });
        stub.route("/home/downPunchCard", call -> {
            String userId = Store.text(call.user(), "id");
            JsonObject card = openCard(store, userId);
            if (card == null || !Store.text(card, "id").equals(call.q("id"))) {
                throw new BackendStub.Refusal(400, "没有未结束的上班打卡记录");
            }
            card.addProperty("downTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            card.addProperty("downLocation", call.q("location"));
            return new BackendStub.Reply("下班打卡成功", null);
        });
    }

    private static void installCars(BackendStub stub) {
        Store store = stub.store;
        stub.route("/home/getAccessMotorcade", call -> fleetCars(store, call.user()));
        stub.route("/home/bingVehicle", call -> {
            JsonObject user = call.user();
            bind(store, user, car(store, user, string(call, "plateNumber")));
            return new BackendStub.Reply("车辆绑定成功", null);
        });
    }

    private static void installOrders(BackendStub stub) {
        Store store = stub.store;
        stub.route("/order/getCurrentOrder", call -> current(store, Store.text(call.user(), "id")));
        stub.route("/order/deleteOrder", call -> {
            JsonObject order = currentById(stub, call, call.q("id"));
            if (Store.number(order, "orderStatus", 0) != 1) {
                throw new BackendStub.Refusal(400, "订单已离场，不能取消");
            }
            JsonObject require = store.first(REQUIRES, r -> Store.text(r, "id").equals(Store.text(order, "requireId")));
            if (require != null) {
                require.addProperty("canReceiveOrder", Store.number(require, "canReceiveOrder", 0) + 1);
                require.addProperty("notLeave", Store.number(require, "notLeave", 0) - 1);
            }
            store.table(ORDERS).remove(order);
            return new BackendStub.Reply("订单已取消", null);
        });
        stub.route("/order/confirm", call -> {
            JsonObject order = current(store, Store.text(call.user(), "id"));
            if (order == null || !Objects.equals(Store.text(order, "requireId"), call.q("requireId"))) {
                throw new BackendStub.Refusal(400, "订单不存在或已完成");
            }
            if (Store.number(order, "orderStatus", 0) != 1) {
                throw new BackendStub.Refusal(400, "订单已离场");
            }
            leave(store, order);
            order.addProperty("offTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            order.add("offLocation", order.get("receiveOrderLocation"));
            order.addProperty("awayDriverName", Store.text(order, "receiveDriverName"));
            return new BackendStub.Reply("已确认离场", null);
        });
        stub.route("/order/dumpDone", call -> {
            JsonObject order = currentById(stub, call, call.q("id"));
            if (Store.number(order, "orderStatus", 0) != 2) {
                throw new BackendStub.Refusal(400, "请先确认离场");
            }
            if (string(call, "address").isEmpty()) {
                throw new BackendStub.Refusal(400, "请上传卸货小票");
            }
            order.addProperty("pourSoilCertificate", call.q("address"));
            order.addProperty("dumpDriverName", Store.text(order, "receiveDriverName"));
            order.addProperty("completeTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            order.addProperty("orderStatus", 3);
            order.addProperty("completeStatus", 1);
            return new BackendStub.Reply("卸货完成", null);
        });
        stub.route("/order/exceptionApply", call -> {
            JsonObject req = call.json();
            JsonObject order = currentById(stub, call, Store.string(req, "id"));
            if (Store.string(req, "exceptionTypeId").isEmpty()) {
                throw new BackendStub.Refusal(400, "请选择异常类型");
            }
            if (Store.number(order, "orderStatus", 0) == 1) {
                leave(store, order);
            }
            order.addProperty("exceptionTypeId", Store.string(req, "exceptionTypeId"));
            order.addProperty("exceptionTypeName", Store.string(req, "exceptionTypeName"));
            order.addProperty("exceptionLocation", Store.string(req, "address"));
            order.addProperty("exceptionTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            order.addProperty("driverException", Store.string(req, "remark"));
            order.addProperty("completeStatus", 2);
            return new BackendStub.Reply("异常已提交", null);
        });
    }

    /** The demand with this id; refused when there is none. */
    private static JsonObject require(BackendStub stub, String id) throws BackendStub.Refusal {
        JsonObject require = stub.store.first(REQUIRES, r -> Store.text(r, "id").equals(id));
        if (require == null) {
            throw new BackendStub.Refusal(400, "需求单不存在");
        }
        return require;
    }

    /** A driver takes a demand (/order/createOrder): one car fewer left, one more not yet left. */
    static void take(JsonObject require, JsonObject user) throws BackendStub.Refusal {
        checkCanTake(require, user);
        require.addProperty("canReceiveOrder", Store.number(require, "canReceiveOrder", 0) - 1);
        require.addProperty("notLeave", Store.number(require, "notLeave", 0) + 1);
    }

    /** Refuses a demand the driver can't take: none left, or assigned to other fleets. */
    private static void checkCanTake(JsonObject require, JsonObject user) throws BackendStub.Refusal {
        if (Store.number(require, "canReceiveOrder", 0) <= 0) {
            throw new BackendStub.Refusal(400, "该需求单车次已满");
        }
        if (!assignedTo(require, user)) {
            throw new BackendStub.Refusal(400, "该需求单只对指定车队开放");
        }
    }

    private static boolean assignedTo(JsonObject require, JsonObject user) {
        if (Store.number(require, "isAssignMotorcade", 0) != 1) {
            return true;
        }
        for (JsonElement fleet : require.getAsJsonArray("assignMotorcade")) {
            if (fleet.getAsString().equals(Store.text(user, "company"))) {
                return true;
            }
        }
        return false;
    }

    /** isReceive: 1 when this driver may take the demand now. */
    private static JsonObject withReceive(JsonObject require, JsonObject user) {
        require.addProperty("isReceive", Store.number(require, "canReceiveOrder", 0) > 0 && assignedTo(require, user) ? 1 : 2);
        return require;
    }

    private static JsonObject openCard(Store store, String userId) {
        return store.first(CARD_RECORDS, p -> userId.equals(Store.text(p, "driverId")) && Store.text(p, "downTime") == null);
    }

    /** The driver's own cars and those of his fleet mates. */
    private static List<JsonObject> fleetCars(Store store, JsonObject user) {
        String userId = Store.text(user, "id");
        JsonObject member = store.first("fleetMembers", m -> userId.equals(Store.text(m, "driverId")));
        List<String> drivers = new ArrayList<>();
        drivers.add(userId);
        for (JsonObject mate : store.find("fleetMembers", m -> member != null && Store.text(member, "companyId").equals(Store.text(m, "companyId")))) {
            drivers.add(Store.text(mate, "driverId"));
        }
        return store.find(VEHICLES, c -> drivers.contains(Store.text(c, "driverId")));
    }

    /** The fleet's car with this plate; refused when the driver's fleet has none. */
    private static JsonObject car(Store store, JsonObject user, String plate) throws BackendStub.Refusal {
        for (JsonObject car : fleetCars(store, user)) {
            if (Store.string(car, "licensePlateNumber").equals(plate)) {
                return car;
            }
        }
        throw new BackendStub.Refusal(400, "车队中没有该车辆");
    }

    /** The driver takes the car: it is in use, the car he had is free. */
    private static void bind(Store store, JsonObject user, JsonObject car) throws BackendStub.Refusal {
        String current = Store.string(user, "vehicleId");
        if (Store.number(car, "isUse", 2) == 1 && !current.equals(Store.text(car, "id"))) {
            throw new BackendStub.Refusal(400, "该车辆正在使用中");
        }
        JsonObject former = store.first(VEHICLES, c -> current.equals(Store.text(c, "id")));
        if (former != null) {
            former.addProperty("isUse", 2);
        }
        car.addProperty("isUse", 1);
        user.addProperty("licensePlateNumber", Store.text(car, "licensePlateNumber"));
        user.addProperty("vehicleId", Store.text(car, "id"));
    }

    /** The driver's login data as /user/login answers it (not wrapped in data alone). */
    private static JsonObject current(Store store, String userId) {
        List<JsonObject> orders = store.find(ORDERS, o -> userId.equals(Store.text(o, "driverId"))
                && Store.number(o, "orderStatus", 3) < 3 && Store.number(o, "completeStatus", 0) == 0);
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The driver's current order, which must have this id. */
    private static JsonObject currentById(BackendStub stub, Call call, String id) throws BackendStub.Refusal {
        JsonObject order = current(stub.store, Store.text(call.user(), "id"));
        if (order == null || !Store.text(order, "id").equals(id)) {
            throw new BackendStub.Refusal(400, "订单不存在或已完成");
        }
        return order;
    }

    /** The order's car leaves the site: one fewer not-left car on its demand. */
    private static void leave(Store store, JsonObject order) {
        JsonObject require = store.first(REQUIRES, r -> Store.text(r, "id").equals(Store.text(order, "requireId")));
        if (require != null) {
            require.addProperty("notLeave", Store.number(require, "notLeave", 0) - 1);
        }
        order.addProperty("orderStatus", 2);
    }

    /** Equal when the request does not filter by the field. */
    private static boolean matches(JsonObject req, JsonObject row, String field) {
        String wanted = Store.string(req, field);
        return wanted.isEmpty() || wanted.equals(Store.string(row, field));
    }



    private static String string(Call call, String name) {
        String value = call.q(name);
        return value == null ? "" : value.trim();
    }


}
