/*
 * Part of the backend stand-in (see BackendStub): the driver's certification and account.
 * - Identity record ("idAuths", one per userId): shown by /user/showIdAuthentication, replaced by
 *   /user/updateIdAuthentication, or filled in two steps by /user/idAuthentication (ID card) and
 *   /user/idAuthentication2 (driving licence, qualification). A submit sets authStatus 1 (待审核).
 * - Vehicle record ("carAuths", one per userId): /user/showCarAuthentication, /user/carAuthentication
 *   (auditStatus 1 after a submit).
 * - The older photo-only submissions (/user/authentication: vehicle documents,
 *   /user/authInfoSubmit: personal documents) go to "authDocuments".
 * - Recognition (/user/uploadId ...): the upload is stored and compared with the sample images of
 *   "ocrSamples" (same type, size and, within a margin, average colour); a match answers that
 *   sample's fields, anything else "识别失败".
 * - /user/updateUserInfo changes the driver's name, phone (with an SMS code of type 4 when it
 *   changes), password and plate.
 * - /user/cancelCondition: accountStatus (users.moneyWallet is 0), auditStatus (no cash order,
 *   isMoneyNow 1, whose auditStatus is not 2), companyStatus (no users.company) and orderStatus
 *   (no order with completeStatus other than 1), over the rows of "orders" whose driverId is the
 *   driver's id; 1 means met. /user/cancel, with all met, disables the account ("enabled" false,
 *   token dropped), so that login refuses it.
 * Images arrive as data URIs (or as the http URLs this stand-in gave out) and are kept as
 * "/upload/..." paths; replies give them back as http URLs on this stand-in.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

public class AuthApi {

    /** Field, then what is missing when it is empty. */
    private static final String[][] ID_CARD = {{"name", "姓名不能为空"}, {"idNo", "身份证号不能为空"},
            {"juridicalIdcardFront", "请上传身份证正面"}, {"juridicalIdcardBack", "请上传身份证反面"}};
    private static final String[][] DRIVE_LICENCE = {{"recordNo", "档案编号不能为空"}, {"driveType", "准驾车型不能为空"},
            {"issuer", "发证机关不能为空"}, {"driveLicenceValidity", "驾驶证有效期不能为空"},
            {"driveJopLicenseNo", "从业资格证号不能为空"}, {"driveJopLicenseValidity", "从业资格证有效期不能为空"},
            {"driveLicensePros", "请上传驾驶证正本"}, {"driveLicenseCons", "请上传驾驶证副本"},
            {"driveJopLicense", "请上传从业资格证"}};
    private static final String[][] VEHICLE = {{"licensePlateNumber", "车牌号不能为空"}, {"userName", "车辆所有人不能为空"},
            {"vehicleType", "车辆类型不能为空"}, {"vehicleColor", "车牌颜色不能为空"}, {"energyType", "能源类型不能为空"},
            {"permittedWeight", "核定载质量不能为空"}, {"tonnage", "吨位不能为空"}, {"length", "车长不能为空"},
            {"vin", "车辆识别代号不能为空"}, {"useNature", "使用性质不能为空"}, {"issuingAuthority", "发证机关不能为空"},
            {"registerDate", "注册日期不能为空"}, {"issueDate", "发证日期不能为空"}, {"checkTime", "检验有效期不能为空"},
            {"rtcNomber", "道路运输证号不能为空"}, {"rtcTime", "道路运输证有效期不能为空"},
            {"vehicleLicFrontImg", "请上传行驶证正本"}, {"vehicleLicBackImg", "请上传行驶证副本"},
            {"rtcImage", "请上传道路运输许可证"}};
    private static final String[][] VEHICLE_DOCUMENTS = {{"driveLicensePros", "请上传驾驶证正本"},
            {"driveLicenseCons", "请上传驾驶证副本"}, {"vehicleCertificate", "请上传车辆行驶证"}};
    private static final String[][] PERSONAL_DOCUMENTS = {{"juridicalIdcardFront", "请上传身份证正面"},
            {"juridicalIdcardBack", "请上传身份证反面"}, {"driveJopLicense", "请上传从业资格证"}};
    private static final String[][] COLLECTION = {{"documentsCollection", "请上传证件合集照片"}};
    private static final String PLATE = "^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$";

    public static void install(BackendStub stub) {
        stub.store.seed("auth");
        stub.route("/user/showIdAuthentication", call -> reply(stub, mine(stub, "idAuths", call.user())));
        stub.route("/user/updateIdAuthentication", call -> {
            JsonObject row = record(stub, "idAuths", call.user());
            if (row.has("authStatus") && row.get("authStatus").getAsInt() == 1) {
                throw new BackendStub.Refusal(400, "认证信息审核中，不能修改");
            }
            JsonObject body = call.json();
            checkIdCard(body);
            checkDriveLicence(body);
            copy(stub, body, row, ID_CARD);
            copy(stub, body, row, DRIVE_LICENCE);
            return reply(stub, submitted(row, "authStatus", "authRefuseReason"));
        });
        stub.route("/user/idAuthentication", call -> {
            JsonObject body = call.json();
            checkIdCard(body);
            JsonObject row = record(stub, "idAuths", call.user());
            copy(stub, body, row, ID_CARD);
            row.addProperty("authStatus", 0);
            return null;
        });
        stub.route("/user/idAuthentication2", call -> {
            JsonObject row = mine(stub, "idAuths", call.user());
            if (row == null || Store.text(row, "idNo") == null) {
                throw new BackendStub.Refusal(400, "请先完成身份证认证");
            }
            JsonObject body = call.json();
            checkDriveLicence(body);
            copy(stub, body, row, DRIVE_LICENCE);
            submitted(row, "authStatus", "authRefuseReason");
            return null;
        });
        stub.route("/user/showCarAuthentication", call -> reply(stub, mine(stub, "carAuths", call.user())));
        stub.route("/user/carAuthentication", call -> {
            JsonObject body = call.json();
            required(body, VEHICLE);
            if (!Store.text(body, "licensePlateNumber").matches(PLATE)) {
                throw new BackendStub.Refusal(400, "车牌号格式不正确");
            }
            JsonObject row = record(stub, "carAuths", call.user());
            copy(stub, body, row, VEHICLE);
            submitted(row, "auditStatus", "refuseReason");
            return null;
        });
        String[] ocrPaths = {"/user/uploadId", "/user/uploadDriveLic", "/user/uploadVehicleCertificate",
                "/user/uploadVehicleCertificateReverse", "/user/uploadDriveLicCons"};
        for (int i = 0; i < ocrPaths.length; i++) {
            final int type = i + 1;
            stub.route(ocrPaths[i], call -> recognise(stub, type, call.text()));
        }
        stub.route("/user/authentication", call -> {
            JsonObject body = call.json();
            String plate = Store.text(body, "vehicleNo");
            if (plate == null || plate.trim().length() < 7) {
                throw new BackendStub.Refusal(400, "请输入正确的车牌");
            }
            documents(stub, call.user(), body, "vehicle", VEHICLE_DOCUMENTS).addProperty("vehicleNo", plate.trim());
            return new BackendStub.Reply("认证资料已提交，请等待审核", null);
        });
        stub.route("/user/authInfoSubmit", call -> {
            documents(stub, call.user(), call.json(), "personal", PERSONAL_DOCUMENTS);
            return new BackendStub.Reply("认证信息已提交，请等待审核", null);
        });
        stub.route("/user/updateUserInfo", call -> updateUserInfo(stub, call));
        stub.route("/user/cancelCondition", call -> conditions(stub, call.user()));
        stub.route("/user/cancel", call -> {
            JsonObject user = call.user();
            for (Map.Entry<String, JsonElement> condition : conditions(stub, user).entrySet()) {
                if (condition.getValue().getAsInt() != 1) {
                    throw new BackendStub.Refusal(400, "注销条件未满足");
                }
            }
            user.addProperty("enabled", false);
            user.remove("token");
            return null;
        });
    }

    private static JsonObject mine(BackendStub stub, String table, JsonObject user) {
        String id = Store.text(user, "id");
        return stub.store.first(table, r -> id.equals(Store.text(r, "userId")));
    }

    /** The driver's row of the table, made empty on first use. */
    private static JsonObject record(BackendStub stub, String table, JsonObject user) {
        JsonObject row = mine(stub, table, user);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", Store.text(user, "id"));
            stub.store.insert(table, row);
        }
        return row;
    }

    private static JsonObject submitted(JsonObject row, String status, String reason) {
        row.addProperty(status, 1);
        row.add(reason, JsonNull.INSTANCE);
        return row;
    }

    private static void required(JsonObject body, String[][] fields) throws BackendStub.Refusal {
        for (String[] field : fields) {
            String value = Store.text(body, field[0]);
            if (value == null || value.trim().isEmpty()) {
                throw new BackendStub.Refusal(400, field[1]);
            }
        }
    }

    private static void checkIdCard(JsonObject body) throws BackendStub.Refusal {
        required(body, ID_CARD);
        if (!Store.text(body, "idNo").matches("^\\d{17}[\\dXx]$")) {
            throw new BackendStub.Refusal(400, "身份证号格式不正确");
        }
    }

    private static void checkDriveLicence(JsonObject body) throws BackendStub.Refusal {
        required(body, DRIVE_LICENCE);
        if (!Store.text(body, "driveLicenceValidity").matches("^\\d{4}-\\d{2}-\\d{2}~\\d{4}-\\d{2}-\\d{2}$")) {
            throw new BackendStub.Refusal(400, "驾驶证有效期不正确");
        }
    }

    /** Copies the fields into the row; data URIs are stored as uploads and kept as their path. */
    private static void copy(BackendStub stub, JsonObject body, JsonObject row, String[][] fields) throws BackendStub.Refusal {
        for (String[] field : fields) {
            String value = Store.text(body, field[0]).trim();
            if (value.startsWith("data:")) {
                value = Store.text(CoreApi.base64File(stub, value), "path");
            } else if (value.startsWith(stub.url())) {
                value = value.substring(stub.url().length());
            }
            row.addProperty(field[0], value);
        }
    }

    /** A copy of the row with its stored "/upload/..." paths as URLs on this stand-in. */
    private static JsonObject reply(BackendStub stub, JsonObject row) {
        if (row == null) {
            return null;
        }
        JsonObject copy = row.deepCopy();
        for (String key : row.keySet()) {
            String value = Store.text(row, key);
            if (value != null && value.startsWith("/upload/")) {
                copy.addProperty(key, stub.url() + value);
            }
        }
        return copy;
    }

    /** uploadType 1: one photo of all documents; 2: each document alone. */
    private static JsonObject documents(BackendStub stub, JsonObject user, JsonObject body, String kind, String[][] each)
            throws BackendStub.Refusal {
        JsonElement type = body.get("uploadType");
        String[][] fields = type == null || type.isJsonNull() ? null : type.getAsInt() == 1 ? COLLECTION : type.getAsInt() == 2 ? each : null;
        if (fields == null) {
            throw new BackendStub.Refusal(400, "上传类型不正确");
        }
        required(body, fields);
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.text(user, "id"));
        row.addProperty("kind", kind);
        row.add("uploadType", type);
        copy(stub, body, row, fields);
        row.addProperty("auditStatus", 1);
        return stub.store.insert("authDocuments", row);
    }

    /** The sample of this type that the uploaded picture shows, else "识别失败". */
    private static JsonElement recognise(BackendStub stub, int type, String text) throws BackendStub.Refusal {
        String data = text.trim().startsWith("\"") ? JsonParser.parseString(text).getAsString() : text;
        String path = Store.text(CoreApi.base64File(stub, data), "path");
        byte[] bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image != null) {
            long[] sum = new long[3];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    sum[0] += (rgb >> 16) & 0xFF;
                    sum[1] += (rgb >> 8) & 0xFF;
                    sum[2] += rgb & 0xFF;
                }
            }
            int pixels = image.getWidth() * image.getHeight();
            for (JsonObject sample : stub.store.find("ocrSamples", s -> s.get("type").getAsInt() == type)) {
                int color = Integer.parseInt(Store.text(sample, "color"), 16);
                boolean same = sample.get("width").getAsInt() == image.getWidth()
                        && sample.get("height").getAsInt() == image.getHeight();
                for (int c = 0; c < 3 && same; c++) {
                    same = Math.abs(sum[c] / pixels - ((color >> (16 - 8 * c)) & 0xFF)) <= 12;
                }
                if (same) {
                    JsonObject result = sample.getAsJsonObject("result").deepCopy();
                    result.addProperty("image", stub.url() + path);
                    return result;
                }
            }
        }
        throw new BackendStub.Refusal(400, "识别失败");
    }

    private static Object updateUserInfo(BackendStub stub, Call call) throws BackendStub.Refusal {
        JsonObject user = call.user();
        String name = call.q("name");
        String phone = call.q("phone");
        String plate = call.q("licensePlateNumber");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendStub.Refusal(400, "用户名不能为空");
        }
        if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
            throw new BackendStub.Refusal(400, "手机号码无效");
        }
        if (plate == null || !plate.matches(PLATE)) {
            throw new BackendStub.Refusal(400, "车牌号格式不正确");
        }
        if (!phone.equals(Store.text(user, "phone"))) {
            if (stub.store.first("users", u -> phone.equals(Store.text(u, "phone"))) != null) {
                throw new BackendStub.Refusal(400, "该手机号已注册");
            }
            UserApi.checkSmsCode(stub, phone, 4, call.q("code"));
            user.addProperty("phone", phone);
        }
        user.addProperty("name", name.trim());
        user.addProperty("licensePlateNumber", plate);
        if (call.q("password") != null) {
            user.addProperty("password", call.q("password"));
        }
        return new BackendStub.Reply("修改成功", null);
    }

    private static JsonObject conditions(BackendStub stub, JsonObject user) {
        String id = Store.text(user, "id");
        int unaudited = 0;
        int open = 0;
        for (JsonObject order : stub.store.find("orders", o -> id.equals(Store.text(o, "driverId")))) {
            if (number(order, "isMoneyNow") == 1 && number(order, "auditStatus") != 2) {
                unaudited++;
            }
            if (number(order, "completeStatus") != 1) {
                open++;
            }
        }
        String company = Store.text(user, "company");
        JsonObject conditions = new JsonObject();
        conditions.addProperty("accountStatus", number(user, "moneyWallet") == 0 ? 1 : 0);
        conditions.addProperty("auditStatus", unaudited == 0 ? 1 : 0);
        conditions.addProperty("companyStatus", company == null || company.isEmpty() ? 1 : 0);
        conditions.addProperty("orderStatus", open == 0 ? 1 : 0);
        return conditions;
    }

    private static double number(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }
}
