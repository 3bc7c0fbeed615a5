/*
 * Part of the backend stand-in (see BackendStub): the transport orders. Orders are kept per
 * driver ("driverId" = the user's id) with their status fields always set; the lists filter
 * them by dates, work place and completeStatus and page them; the offline upload writes the
 * phone's order back; the audit amounts and the fleet's replies are kept per order
 * ("orderRecords") and listed as its history; taking a require ("requires") makes a new order,
 * refused with 3003 while the driver's contract ("orderContracts") is not signed; a home demand
 * for several cars (with "canReceiveOrder") is taken through HomeApi.take.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OrderApi {

    private static final String[] UPLOADED = {"signCardNumber", "signCardName", "signCardId", "offTime",
            "completeLocation", "completeTime", "exceptionLocation", "exceptionTime", "exceptionTypeId",
            "exceptionTypeName", "driverException", "orderStatus", "completeStatus", "exceptionSender",
            "lat", "lon", "requireId"};

    public static void install(BackendStub stub) {
        stub.store.seed("orders");
        stub.route("/order/getOrder", call -> {
            String driverId = Store.text(call.user(), "id");
            JsonObject query = call.json();
            String begin = Store.text(query, "beginDate");
            String end = Store.text(query, "endDate");
            String workPlace = Store.text(query, "workPlaceName");
            String completeStatus = Store.text(query, "completeStatus");
            List<JsonObject> rows = stub.store.find("orders", o -> driverId.equals(Store.text(o, "driverId"))
                    && (completeStatus == null || completeStatus.equals(Store.text(o, "completeStatus")))
                    && (workPlace == null || Store.text(o, "workPlaceName").contains(workPlace))
                    && Store.inRange(Store.text(o, "createTime"), begin, end));
            rows.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
            return Store.page(rows, query.has("page") ? query.get("page").getAsInt() : 1,
                    query.has("pageSize") ? query.get("pageSize").getAsInt() : 10);
        });
        stub.route("/order/getRequireDetail", call -> order(stub, call, call.q("id")));
        stub.route("/order/departureUpload", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json();
            String id = Store.text(body, "id");
            JsonObject order = id == null ? null : stub.store.first("orders",
                    o -> id.equals(Store.text(o, "id")) && Store.text(user, "id").equals(Store.text(o, "driverId")));
            if (order == null) {
                order = newOrder(stub, user);
            }
            for (String field : UPLOADED) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    order.add(field, body.get(field));
                }
            }
            if (body.has("address")) {
                order.add("offLocation", body.get("address"));
            }
            if (body.has("exceptionImages") && body.get("exceptionImages").isJsonArray()) {
                List<String> images = new ArrayList<>();
                for (JsonElement image : body.getAsJsonArray("exceptionImages")) {
                    images.add(image.getAsString());
                }
                order.addProperty("exceptionImages", String.join(",", images));
            }
            order.addProperty("uploadStatus", 1);
            return new BackendStub.Reply("订单上传成功", null);
        });
        stub.route("/order/getReviewAmount", call -> {
            order(stub, call, call.q("id"));
            JsonObject audit = null;
            for (JsonObject record : records(stub, call.q("id"))) {
                if (record.get("remarkType").getAsInt() == 4) {
                    audit = record;
                }
            }
            if (audit == null) {
                throw new BackendStub.Refusal(400, "该订单没有待批复的金额");
            }
            JsonObject data = new JsonObject();
            data.add("befAmount", audit.get("befAmount"));
            data.add("aftAmount", audit.get("aftAmount"));
            return data;
        });
        stub.route("/order/review", call -> {
            JsonObject order = order(stub, call, call.q("id"));
            String content = call.q("content") == null ? "" : call.q("content").trim();
            boolean agree = "1".equals(call.q("status"));
            if (!agree && !"2".equals(call.q("status"))) {
                throw new BackendStub.Refusal(400, "批复状态错误");
            }
            if (!agree && content.isEmpty()) {
                throw new BackendStub.Refusal(400, "请输入拒绝原因");
            }
            JsonObject record = new JsonObject();
            record.addProperty("orderId", Store.text(order, "id"));
            record.addProperty("remarkType", agree ? 5 : 6);
            record.addProperty("content", agree ? "同意" + (content.isEmpty() ? "" : "：" + content) : "拒绝：" + content);
            record.addProperty("dateTime", Store.now("yyyy-MM-dd HH:mm"));
            record.addProperty("createUsername", Store.text(call.user(), "name"));
            record.addProperty("befAmount", call.q("befAmount"));
            record.addProperty("aftAmount", call.q("aftAmount"));
            stub.store.insert("orderRecords", record);
            if (agree) {
                order.addProperty("orderPrice", Double.parseDouble(call.q("aftAmount")));
            }
            return new BackendStub.Reply("批复成功", null);
        });
        stub.route("/order/getRecordHistoryList", call -> {
            order(stub, call, call.q("id"));
            List<JsonObject> rows = records(stub, call.q("id"));
            JsonArray data = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                data.add(rows.get(i));
            }
            return data;
        });
        stub.route("/order/createOrder", call -> {
            JsonObject user = call.user();
            JsonObject contract = stub.store.first("orderContracts", c -> Store.text(user, "id").equals(Store.text(c, "userId")));
            if (contract == null || !contract.get("signed").getAsBoolean()) {
                throw new BackendStub.Refusal(3003, "请先签署运输合同");
            }
            String requireId = call.q("requireId");
            JsonObject require = stub.store.first("requires", r -> Store.text(r, "id").equals(requireId));
            if (require == null) {
                throw new BackendStub.Refusal(404, "需求不存在");
            }
            if (require.has("canReceiveOrder")) {
                HomeApi.take(require, user);
            } else if (!Store.text(require, "takenBy").isEmpty()) {
                throw new BackendStub.Refusal(400, "该需求已被接单");
            }
            require.addProperty("takenBy", Store.text(user, "id"));
            JsonObject order = newOrder(stub, user);
            for (String field : new String[]{"workPlaceName", "loadPlaceName", "unloadPlaceName", "cargoName", "constructCompany", "orderPrice", "isMoneyNow",
                    "loadPlaceAddress", "unloadPlaceAddress", "userName", "phone", "motorcycleName"}) {
                order.add(field, require.get(field));
            }
            order.addProperty("requireId", requireId);
            order.addProperty("receiveOrderLocation", call.q("address"));
            order.addProperty("licensePlateNumber", call.q("licensePlateNumber"));
            return new BackendStub.Reply("接单成功", null);
        });
    }

    /** The calling driver's order with this id; refused when there is none. */
    private static JsonObject order(BackendStub stub, Call call, String id) throws BackendStub.Refusal {
        String driverId = Store.text(call.user(), "id");
        JsonObject order = stub.store.first("orders", o -> Store.text(o, "id").equals(id) && driverId.equals(Store.text(o, "driverId")));
        if (order == null) {
            throw new BackendStub.Refusal(404, "订单不存在");
        }
        return order;
    }

    private static List<JsonObject> records(BackendStub stub, String orderId) {
        return stub.store.find("orderRecords", r -> Store.text(r, "orderId").equals(orderId));
    }

    /** A new order of this driver, just taken: every status field set. */
    private static JsonObject newOrder(BackendStub stub, JsonObject user) {
        JsonObject order = new JsonObject();
        order.addProperty("driverId", Store.text(user, "id"));
        order.addProperty("orderNum", "YS" + Store.now("yyyyMMddHHmmss"));
        order.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("receiveDriverName", Store.text(user, "name"));
        order.addProperty("licensePlateNumber", Store.text(user, "licensePlateNumber"));
        order.addProperty("orderStatus", 1);
        order.addProperty("completeStatus", 0);
        order.addProperty("auditStatus", 0);
        order.addProperty("uploadStatus", 1);
        order.addProperty("payStatus", 0);
        order.addProperty("orderPrice", 0.0);
        return stub.store.insert("orders", order);
    }

}
