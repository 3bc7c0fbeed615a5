/*
 * Part of the backend stand-in (see BackendStub): the business posts — the region tree and the
 * post types and rule set from seed/business.json, posts created by the driver (stored with audit
 * status 1 = 待审核), listed back page by page (the hall: every published post, status 2; with
 * isMe=1: the driver's own, optionally of one audit status), and one post by id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BusinessApi {

    public static void install(BackendStub stub) {
        Store store = stub.store;
        store.seed("business");
        stub.route("/business/getRegion", call -> regions(store, store.first("regions", r -> r.get("parentId").getAsInt() == 0)));
        stub.route("/business/getBusinessType", call -> store.table("businessTypes"));
        stub.route("/home/getRuleSet", call -> store.table("ruleSets").get(store.table("ruleSets").size() - 1));
        stub.route("/business/getBusinessDetail", call -> {
            JsonObject row = store.first("businesses", b -> Store.text(b, "id").equals(call.q("id")));
            if (row == null) {
                throw new BackendStub.Refusal(400, "商情不存在");
            }
            return row;
        });
        stub.route("/business/getBusiness", call -> {
            JsonObject body = call.json();
            int isMe = intOf(body, "isMe");
            int auditStatus = intOf(body, "auditStatus");
            String userId = isMe == 1 ? Store.text(call.user(), "id") : null;
            List<JsonObject> rows = new ArrayList<>(store.find("businesses", b -> userId != null
                    ? userId.equals(Store.text(b, "userId")) && (auditStatus == 0 || b.get("auditStatus").getAsInt() == auditStatus)
                    : b.get("auditStatus").getAsInt() == 2));
            // 新发布的在前
            Collections.reverse(rows);
            rows.sort(Comparator.comparing((JsonObject b) -> Store.text(b, "createTime")).reversed());
            return Store.page(rows, Math.max(1, intOf(body, "page")), Math.max(1, intOf(body, "pageSize")));
        });
        stub.route("/business/createBusiness", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json();
            require(body, "title", "请输入标题内容");
            require(body, "linkman", "请输入联系人");
            if (!String.valueOf(Store.text(body, "phone")).matches("^1[3-9]\\d{9}$")) {
                throw new BackendStub.Refusal(400, "手机号码无效");
            }
            require(body, "detailAddress", "请输入详细地址");
            if (store.first("regions", r -> r.get("id").getAsString().equals(Store.text(body, "districtId"))) == null) {
                throw new BackendStub.Refusal(400, "请选择省市区");
            }
            JsonObject type = store.first("businessTypes", t -> Store.text(t, "id").equals(Store.text(body, "businessTypeId")));
            if (type == null) {
                throw new BackendStub.Refusal(400, "请选择商情分类");
            }
            JsonObject rule = store.table("ruleSets").get(store.table("ruleSets").size() - 1);
            if (intOf(body, "ticket") != rule.get("sqfb").getAsInt()) {
                throw new BackendStub.Refusal(400, "所需游券有误，请重新进入页面");
            }
            body.addProperty("userId", Store.text(user, "id"));
            body.addProperty("auditStatus", 1);
            body.addProperty("businessTypeName", Store.text(type, "name"));
            body.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            store.insert("businesses", body);
            return new BackendStub.Reply("发布成功，请等待审核", null);
        });
    }

    /** The regions under parent, the parent itself first (the app skips that first entry). */
    private static JsonArray regions(Store store, JsonObject parent) {
        JsonArray out = new JsonArray();
        out.add(region(parent));
        for (JsonObject child : store.find("regions", r -> r.get("parentId").getAsInt() == parent.get("id").getAsInt())) {
            JsonObject region = region(child);
            if (store.first("regions", r -> r.get("parentId").getAsInt() == child.get("id").getAsInt()) != null) {
                region.add("regions", regions(store, child));
            }
            out.add(region);
        }
        return out;
    }

    private static JsonObject region(JsonObject row) {
        JsonObject region = new JsonObject();
        for (String field : new String[]{"id", "name", "lat", "lng"}) {
            region.add(field, row.get(field));
        }
        return region;
    }

    private static int intOf(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static void require(JsonObject body, String field, String msg) throws BackendStub.Refusal {
        String value = Store.text(body, field);
        if (value == null || value.trim().isEmpty()) {
            throw new BackendStub.Refusal(400, msg);
        }
    }
}
