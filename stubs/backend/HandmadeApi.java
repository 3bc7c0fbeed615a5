/*
 * Part of the backend stand-in (see BackendStub): the hand-made orders (手工单). The picker lists
 * (project parties, cargo types, unloading places) and the construct-side orders come from
 * seed/handmade.json; a driver's orders live in "handmadeOrders" (rows keyed by the driver's
 * "userId"), their audit remarks in "handmadeRemarks". A created order starts at audit status 1
 * (待审核) and can be changed only while it stays there.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HandmadeApi {

    private static final String ORDERS = "handmadeOrders";
    /** Fields an update does not take from the app. */
    private static final List<String> FIXED = Arrays.asList("id", "orderNo", "userId", "auditStatus", "uploadStatus", "selImageList");
    /** Fields a keyword is looked for in. */
    private static final String[] SEARCHED = {"orderNo", "projectPartyName", "workPlaceName", "placeName", "licensePlateNumber", "cargoName"};

    public static void install(BackendStub stub) {
        Store store = stub.store;
        store.seed("handmade");
        stub.route("/hand/getProjectParty", call -> sorted(store, "projectParties"));
        stub.route("/home/getCargoType", call -> sorted(store, "cargoTypes"));
        stub.route("/hand/getUninstallPlace", call -> sorted(store, "uninstallPlaces"));

        stub.route("/hand/getOrder", call -> {
            String userId = Store.text(call.user(), "id");
            JsonObject param = call.json();
            int auditStatus = Store.number(param, "auditStatus", 0);
            String keyWord = Store.string(param, "keyWord");
            String begin = Store.string(param, "beginDate");
            String end = Store.string(param, "endDate");
            List<JsonObject> rows = store.find(ORDERS, o -> userId.equals(Store.text(o, "userId"))
                    && (auditStatus == 0 || auditStatus == o.get("auditStatus").getAsInt())
                    && (keyWord.isEmpty() || contains(o, keyWord))
                    && Store.inRange(Store.string(o, "createTime"), begin, end));
            rows.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "createTime")).reversed());
            return Store.page(rows, Store.number(param, "page", 1), Store.number(param, "pageSize", 10));
        });

        stub.route("/hand/createHandmadeOrder", call -> {
            JsonObject user = call.user();
            JsonObject order = call.json();
            if (Store.string(order, "signCardSerialNo").isEmpty() || Store.string(order, "licensePlateNumber").isEmpty()) {
                throw new BackendStub.Refusal(400, "签卡流水号和车牌号不能为空");
            }
            order.remove("selImageList");
            order.addProperty("userId", Store.text(user, "id"));
            order.addProperty("refDriverId", Store.text(user, "id"));
            order.addProperty("auditStatus", 1);
            order.addProperty("uploadStatus", 1);
            if (Store.string(order, "createTime").isEmpty()) {
                order.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            }
            JsonObject row = store.insert(ORDERS, order);
            row.addProperty("orderNo", "SG" + Store.now("yyyyMMdd") + Store.text(row, "id"));
            return row;
        });

        stub.route("/hand/updateOrder", call -> {
            JsonObject change = call.json();
            JsonObject row = own(stub, call, Store.text(change, "id"));
            if (row.get("auditStatus").getAsInt() != 1) {
                throw new BackendStub.Refusal(400, "手工单已审核，不能修改");
            }
            for (Map.Entry<String, JsonElement> field : change.entrySet()) {
                if (!FIXED.contains(field.getKey())) {
                    row.add(field.getKey(), field.getValue());
                }
            }
            return row;
        });

        stub.route("/hand/getEditorOrderDetail", call -> own(stub, call, call.q("id")));

        stub.route("/hand/getOrderDetail", call -> {
            JsonObject detail = own(stub, call, call.q("id")).deepCopy();
            JsonArray remarks = new JsonArray();
            for (JsonObject remark : store.find("handmadeRemarks", r -> Store.text(r, "handmadeOrder").equals(call.q("id")))) {
                remarks.add(remark);
            }
            detail.add("remarks", remarks);
            return detail;
        });

        // 施工端手工单: 按签卡流水号(和二维码里的订单 id, 若有)找; 没有时 data 为 null
        stub.route("/hand/getConstructOrder", call -> {
            call.user();
            String orderId = call.q("orderId");
            return store.first("constructOrders", o -> Store.text(o, "signCardSerialNo").equals(call.q("signCardSerialNo"))
                    && (orderId == null || orderId.isEmpty() || orderId.equals(Store.text(o, "id"))));
        });
    }

    /** The calling driver's order with this id; refused when there is none. */
    private static JsonObject own(BackendStub stub, Call call, String id) throws BackendStub.Refusal {
        String userId = Store.text(call.user(), "id");
        JsonObject row = stub.store.first(ORDERS, o -> Store.text(o, "id").equals(id) && userId.equals(Store.text(o, "userId")));
        if (row == null) {
            throw new BackendStub.Refusal(400, "手工单不存在");
        }
        return row;
    }

    private static List<JsonObject> sorted(Store store, String table) {
        List<JsonObject> rows = store.find(table, r -> true);
        rows.sort(Comparator.comparingInt(r -> Store.number(r, "sort", 0)));
        return rows;
    }

    private static boolean contains(JsonObject order, String keyWord) {
        for (String field : SEARCHED) {
            if (Store.string(order, field).contains(keyWord)) {
                return true;
            }
        }
        return false;
    }



}
