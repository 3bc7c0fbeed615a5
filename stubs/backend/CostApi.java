/*
 * Part of the backend stand-in (see BackendStub): cost declarations. Cost types and the
 * drivers' cars come from seed/cost.json ("costTypes"; "vehicles" keyed by the driver's
 * "driverId"); costs are kept in "costs", each with its driver's "refCreateDriverUserId". A new
 * cost gets a cost number and audit status 1 (待审核); it can be edited only while its status is
 * 1 or 3 (待修改), which puts it back to 1. The list is the driver's own costs, newest first,
 * filtered by audit status (0 = all), type ("0" = all), keyword and declaration dates, paged.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class CostApi {

    public static void install(BackendStub stub) {
        stub.store.seed("cost");
        stub.route("/cost/getCostTypeList", call -> stub.store.table("costTypes"));
        stub.route("/home/getVehicle", call -> {
            String driverId = Store.text(call.user(), "id");
            String plate = call.q("plateNumber") == null ? "" : call.q("plateNumber");
            return stub.store.find("vehicles", v -> driverId.equals(Store.text(v, "driverId"))
                    && Store.text(v, "licensePlateNumber").contains(plate));
        });
        stub.route("/cost/getCost", call -> {
            String driverId = Store.text(call.user(), "id");
            JsonObject param = call.json();
            int auditStatus = intOf(param, "auditStatus");
            String typeId = Store.text(param, "costTypeId");
            String keyWord = Store.text(param, "keyWord");
            String begin = Store.text(param, "beginDate");
            String end = Store.text(param, "endDate");
            List<JsonObject> rows = stub.store.find("costs", c -> driverId.equals(Store.text(c, "refCreateDriverUserId"))
                    && (auditStatus == 0 || intOf(c, "auditStatus") == auditStatus)
                    && (empty(typeId) || "0".equals(typeId) || typeId.equals(Store.text(c, "costTypeId")))
                    && (empty(keyWord) || matches(c, keyWord.trim()))
                    && Store.inRange(Store.text(c, "createTime"), begin, end));
            rows.sort((a, b) -> Long.compare(Long.parseLong(Store.text(b, "id")), Long.parseLong(Store.text(a, "id"))));
            return Store.page(rows, Math.max(1, intOf(param, "page")), intOf(param, "pageSize") > 0 ? intOf(param, "pageSize") : 10);
        });
        stub.route("/cost/getCostDetail", call -> cost(stub, call, call.q("id")));
        stub.route("/cost/createCost", call -> {
            JsonObject user = call.user();
            JsonObject cost = new JsonObject();
            fill(stub, cost, call.json(), user, 1);
            cost.addProperty("refCreateDriverUserId", Store.text(user, "id"));
            cost.addProperty("createUserType", 1);
            cost.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            synchronized (stub.store) {
                cost.addProperty("costNo", "FY" + Store.now("yyyyMMdd")
                        + String.format("%04d", stub.store.table("costs").size() + 1));
                stub.store.insert("costs", cost);
            }
            return new BackendStub.Reply("申报成功", cost);
        });
        stub.route("/cost/updateCost", call -> {
            JsonObject body = call.json();
            JsonObject cost = cost(stub, call, Store.text(body, "id"));
            int status = intOf(cost, "auditStatus");
            if (status != 1 && status != 3) {
                throw new BackendStub.Refusal(400, "该费用申报已审批，不能编辑");
            }
            fill(stub, cost, body, call.user(), 2);
            return new BackendStub.Reply("修改成功", cost);
        });
    }

    /** The caller's own cost with that id, or a refusal. */
    private static JsonObject cost(BackendStub stub, Call call, String id) throws BackendStub.Refusal {
        String driverId = Store.text(call.user(), "id");
        JsonObject cost = stub.store.first("costs", c -> Store.text(c, "id").equals(id)
                && driverId.equals(Store.text(c, "refCreateDriverUserId")));
        if (cost == null) {
            throw new BackendStub.Refusal(400, "费用申报不存在");
        }
        return cost;
    }

    /**
     * Checks the form and writes its fields into the stored cost (status back to 1 待审核); a
     * remark is also kept in the cost's remark records with remarkType (1 create, 2 edit).
     */
    private static void fill(BackendStub stub, JsonObject cost, JsonObject form, JsonObject user, int remarkType) throws BackendStub.Refusal {
        String typeId = String.valueOf(intOf(form, "costTypeId"));
        JsonObject type = stub.store.first("costTypes", t -> typeId.equals(Store.text(t, "id")));
        if (empty(Store.text(form, "licensePlateNumber"))) {
            throw new BackendStub.Refusal(400, "请选择车牌号");
        }
        if (type == null) {
            throw new BackendStub.Refusal(400, "请选择费用类型");
        }
        try {
            Double.parseDouble(Store.text(form, "totalPrice"));
        } catch (RuntimeException e) {
            throw new BackendStub.Refusal(400, "总金额不正确");
        }
        String driverName = Store.text(form, "driverName");
        cost.addProperty("driverName", empty(driverName) ? Store.text(user, "name") : driverName);
        cost.addProperty("costTypeId", Integer.parseInt(typeId));
        cost.addProperty("costName", Store.text(type, "costName"));
        for (String field : new String[]{"licensePlateNumber", "unitPrice", "number", "totalPrice", "goodsNo", "remark", "photos"}) {
            String value = Store.text(form, field);
            cost.addProperty(field, value == null ? "" : value);
        }
        cost.addProperty("auditStatus", 1);
        if (!cost.has("remarks")) {
            cost.add("remarks", new JsonArray());
        }
        if (!empty(Store.text(form, "remark"))) {
            JsonObject remark = new JsonObject();
            remark.addProperty("remarkType", remarkType);
            remark.addProperty("remarkContent", Store.text(form, "remark"));
            remark.addProperty("createUsername", Store.text(user, "name"));
            remark.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            cost.getAsJsonArray("remarks").add(remark);
        }
    }

    private static boolean matches(JsonObject cost, String keyWord) {
        for (String field : new String[]{"costNo", "licensePlateNumber", "driverName", "costName", "goodsNo", "remark"}) {
            String value = Store.text(cost, field);
            if (value != null && value.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    private static int intOf(JsonObject row, String field) {
        String value = Store.text(row, field);
        return empty(value) ? 0 : Integer.parseInt(value);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

}
