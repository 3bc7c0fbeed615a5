/*
 * Part of the backend stand-in (see BackendStub): the "me" screens' endpoints, on data seeded
 * from seed/me.json, all per driver (rows keyed by the user's "id" as "driverId"):
 * - ledgers: "bills" rows {driverId, lb (1 coupon, 2 wallet), type (1 income, 2 expense,
 *   3 withdrawal), ..., createTime "yyyy-MM-dd HH:mm:ss"}, filtered by type, lb and a date range;
 * - bank card: "bankInfos", one row per driver, which saving replaces (SMS code type 5 checked,
 *   base64 photos stored as uploads; a photo not sent keeps the stored one);
 * - announcements by platformType ("announcements"; type 2 only those of the driver's fleet);
 * - messages ("messages"; joining and quitting a fleet add one);
 * - clock-in records of a day ("cardRecords" rows {driverId, upTime, upLocation, downTime,
 *   downLocation}, times "yyyy-MM-dd HH:mm:ss"; the home tab's clock-in writes the same rows);
 * - fleets ("companies"), searched by name, and the driver's fleet ("fleetMembers"), which join
 *   and quit change.
 * Stored paths ("/upload/...") are answered as URLs of this server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MeApi {

    private static final String[] PHOTOS = {"identityFront", "identityReverse", "bankCardFront", "bankCardReverse"};
    private static final String[] PHOTO_NAMES = {"身份证正面", "身份证反面", "银行卡正面", "银行卡反面"};
    private static final String[] BANK_FIELDS = {"creditCardNum", "openingBank", "openingBankNo", "cardholderName", "cardholderIdentity", "cardholderPhone"};
    private static final String[] BANK_NAMES = {"银行卡号", "开户行", "开户行行号", "持卡人姓名", "持卡人身份证号", "预留手机号"};

    public static void install(BackendStub stub) {
        stub.store.seed("me");

        stub.route("/center/billingDetails", call -> {
            String driverId = Store.text(call.user(), "id");
            String type = call.q("type");
            String lb = call.q("lb");
            String start = call.q("startDate");
            String end = call.q("endDate");
            List<JsonObject> rows = stub.store.find("bills", b -> driverId.equals(Store.text(b, "driverId"))
                    && type != null && type.equals(Store.text(b, "type")) && lb != null && lb.equals(Store.text(b, "lb"))
                    && Store.inRange(Store.text(b, "createTime"), start, end));
            return Store.page(newestFirst(rows), call.qInt("page", 1), call.qInt("pageSize", 10));
        });

        stub.route("/driverBankInfo/queryMyBankInfo", call -> {
            JsonObject bank = bankOf(stub, Store.text(call.user(), "id"));
            JsonObject data = new JsonObject();
            data.add("queryList", new JsonArray());
            if (bank != null) {
                JsonObject shown = bank.deepCopy();
                shown.remove("withdrawPass");
                for (String photo : PHOTOS) {
                    shown.addProperty(photo, stub.url() + Store.text(bank, photo));
                }
                data.getAsJsonArray("queryList").add(shown);
            }
            return data;
        });

        stub.route("/driverBankInfo/saveBankInfo", call -> {
            JsonObject user = call.user();
            String driverId = Store.text(user, "id");
            JsonObject body = call.json();
            JsonObject old = bankOf(stub, driverId);
            JsonObject bank = new JsonObject();
            for (int i = 0; i < BANK_FIELDS.length; i++) {
                String value = Store.text(body, BANK_FIELDS[i]);
                if (value == null || value.trim().isEmpty()) {
                    throw new BackendStub.Refusal(400, BANK_NAMES[i] + "不能为空");
                }
                bank.addProperty(BANK_FIELDS[i], value.trim());
            }
            if (!Store.text(bank, "cardholderPhone").matches("^1[3-9]\\d{9}$")) {
                throw new BackendStub.Refusal(400, "手机号码无效");
            }
            String pass = Store.text(body, "withdrawPass");
            if (pass == null || !pass.matches("\\d{6}")) {
                throw new BackendStub.Refusal(400, "提现密码须为六位数字");
            }
            UserApi.checkSmsCode(stub, Store.text(user, "phone"), 5, Store.text(body, "smsCode"));
            for (int i = 0; i < PHOTOS.length; i++) {
                String sent = Store.text(body, PHOTOS[i]);
                String path = sent != null && sent.startsWith("data:") ? Store.text(CoreApi.base64File(stub, sent), "path")
                        : old == null ? null : Store.text(old, PHOTOS[i]);
                if (path == null) {
                    throw new BackendStub.Refusal(400, "请上传" + PHOTO_NAMES[i] + "照片");
                }
                bank.addProperty(PHOTOS[i], path);
            }
            bank.addProperty("driverId", driverId);
            bank.addProperty("withdrawPass", pass);
            // 修改后重新审核
            bank.addProperty("isPassed", 0);
            synchronized (stub.store) {
                if (old != null) {
                    stub.store.table("bankInfos").remove(old);
                }
                stub.store.insert("bankInfos", bank);
            }
            return new BackendStub.Reply("银行卡信息已提交，等待审核", null);
        });

        stub.route("/home/getAnnouncement", call -> {
            String fleet = fleetOf(stub, Store.text(call.user(), "id"));
            String platformType = call.q("platformType");
            List<JsonObject> rows = stub.store.find("announcements", a -> Store.text(a, "platformType").equals(platformType)
                    && ("1".equals(platformType) || Store.text(a, "companyId").equals(fleet)));
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject row : newestFirst(rows)) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("link", stub.url() + Store.text(row, "link"));
                shown.add(copy);
            }
            return Store.page(shown, call.qInt("page", 1), call.qInt("pageSize", 10));
        });

        stub.route("/home/getMessage", call -> {
            String driverId = Store.text(call.user(), "id");
            List<JsonObject> rows = stub.store.find("messages", m -> driverId.equals(Store.text(m, "driverId")));
            return Store.page(newestFirst(rows), call.qInt("page", 1), call.qInt("pageSize", 10));
        });

        stub.route("/center/getCardRecords", call -> {
            String driverId = Store.text(call.user(), "id");
            String date = call.q("date");
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new BackendStub.Refusal(400, "日期格式错误");
            }
            List<JsonObject> rows = stub.store.find("cardRecords", r -> driverId.equals(Store.text(r, "driverId"))
                    && Store.text(r, "upTime").startsWith(date));
            rows.sort(Comparator.comparing(r -> Store.text(r, "upTime")));
            return rows;
        });

        stub.route("/center/companyList", call -> {
            call.user();
            JsonObject body = call.json();
            String query = body.has("queryStr") && !body.get("queryStr").isJsonNull() ? body.get("queryStr").getAsString().trim() : "";
            List<JsonObject> rows = stub.store.find("companies", c -> Store.text(c, "companyName").contains(query));
            return Store.page(rows, body.has("page") ? body.get("page").getAsInt() : 1,
                    body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
        });

        stub.route("/center/company", call -> company(stub, fleetOf(stub, Store.text(call.user(), "id"))));

        stub.route("/center/joinCompany", call -> {
            JsonObject user = call.user();
            String driverId = Store.text(user, "id");
            JsonObject company = company(stub, call.q("id"));
            if (company == null) {
                throw new BackendStub.Refusal(400, "车队不存在");
            }
            if (Store.text(company, "id").equals(fleetOf(stub, driverId))) {
                throw new BackendStub.Refusal(400, "您已在该车队");
            }
            setFleet(stub, user, company);
            message(stub, driverId, "加入车队", "您已加入车队：" + Store.text(company, "companyName"));
            return null;
        });

        stub.route("/center/quitCompany", call -> {
            JsonObject user = call.user();
            String driverId = Store.text(user, "id");
            JsonObject company = company(stub, fleetOf(stub, driverId));
            if (company == null || !Store.text(company, "id").equals(call.q("id"))) {
                throw new BackendStub.Refusal(400, "您不在该车队");
            }
            setFleet(stub, user, null);
            message(stub, driverId, "退出车队", "您已退出车队：" + Store.text(company, "companyName"));
            return null;
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> Store.text(r, "createTime")).reversed());
        return rows;
    }

    private static JsonObject bankOf(BackendStub stub, String driverId) {
        return stub.store.first("bankInfos", b -> driverId.equals(Store.text(b, "driverId")));
    }

    /** The id of the driver's fleet, or null. */
    private static String fleetOf(BackendStub stub, String driverId) {
        JsonObject member = stub.store.first("fleetMembers", m -> driverId.equals(Store.text(m, "driverId")));
        return member == null ? null : Store.text(member, "companyId");
    }

    private static JsonObject company(BackendStub stub, String id) {
        return id == null || id.isEmpty() ? null : stub.store.first("companies", c -> id.equals(Store.text(c, "id")));
    }

    /** Puts the driver in the fleet (or in none), and keeps the user's fleet name with it. */
    private static void setFleet(BackendStub stub, JsonObject user, JsonObject company) {
        String driverId = Store.text(user, "id");
        synchronized (stub.store) {
            stub.store.table("fleetMembers").removeIf(m -> driverId.equals(Store.text(m, "driverId")));
            if (company != null) {
                JsonObject member = new JsonObject();
                member.addProperty("driverId", driverId);
                member.addProperty("companyId", Store.text(company, "id"));
                stub.store.table("fleetMembers").add(member);
            }
            user.addProperty("company", company == null ? "" : Store.text(company, "companyName"));
        }
    }

    private static void message(BackendStub stub, String driverId, String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("driverId", driverId);
        row.addProperty("title", title);
        row.addProperty("content", content);
        row.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        stub.store.insert("messages", row);
    }
}
