/*
 * Part of the backend stand-in (see BackendStub): the verification codes — the image captcha
 * (/user/getImgCode, a PNG drawn with java.awt, sent as Base64) and the SMS code
 * (/user/sendMassageCode). Sent SMS codes are kept in the "smsCodes" table, rows
 * {phone, type, code}, where a test reads them as the phone would; checkSmsCode lets the other
 * endpoints (register, code login, password reset, bank card...) check and use one up.
 * Also the accounts: register, login by password or SMS code (a token per login), password
 * reset, and the personal centre of the logged-in driver.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class UserApi {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random RANDOM = new Random();

    public static void install(BackendStub stub) {
        installAccounts(stub);
        stub.route("/user/getImgCode", call -> {
            String phone = call.q("phone");
            if (phone == null || phone.isEmpty()) {
                throw new BackendStub.Refusal(400, "手机号不能为空");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
            }
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("code", code.toString());
            synchronized (stub.store) {
                stub.store.table("imgCodes").removeIf(r -> phone.equals(Store.text(r, "phone")));
                stub.store.table("imgCodes").add(row);
            }
            return png(code.toString());
        });
        stub.route("/user/sendMassageCode", call -> {
            String phone = call.q("phone");
            if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
                throw new BackendStub.Refusal(400, "手机号码无效");
            }
            String captcha = call.q("code");
            JsonObject imgCode;
            synchronized (stub.store) {
                imgCode = stub.store.first("imgCodes", r -> phone.equals(Store.text(r, "phone")));
                // 图形验证码只能用一次
                stub.store.table("imgCodes").remove(imgCode);
            }
            if (imgCode == null || captcha == null || !captcha.trim().equalsIgnoreCase(Store.text(imgCode, "code"))) {
                throw new BackendStub.Refusal(400, "图形验证码错误");
            }
            int type = call.qInt("type", 0);
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("type", type);
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            synchronized (stub.store) {
                stub.store.table("smsCodes").removeIf(r -> phone.equals(Store.text(r, "phone")) && r.get("type").getAsInt() == type);
                stub.store.table("smsCodes").add(row);
            }
            return new BackendStub.Reply("验证码已发送", null);
        });
    }

    private static void installAccounts(BackendStub stub) {
        stub.route("/user/register", call -> {
            String phone = call.q("phone");
            if (account(stub, phone) != null) {
                throw new BackendStub.Refusal(400, "该手机号已注册");
            }
            checkSmsCode(stub, phone, 1, call.q("code"));
            JsonObject user = new JsonObject();
            user.addProperty("name", call.q("name"));
            user.addProperty("phone", phone);
            user.addProperty("password", call.q("password"));
            user.addProperty("licensePlateNumber", call.q("licensePlateNumber"));
            user.addProperty("enabled", true);
            stub.store.insert("users", user);
            return new BackendStub.Reply("注册成功", null);
        });
        stub.route("/user/login", call -> {
            JsonObject user = account(stub, call.q("phone"));
            if (user == null || !Store.text(user, "password").equals(call.q("password"))) {
                throw new BackendStub.Refusal(400, "账号或密码错误");
            }
            return login(user);
        });
        stub.route("/user/dynamicLogin", call -> {
            JsonObject user = account(stub, call.q("phone"));
            if (user == null) {
                throw new BackendStub.Refusal(400, "该手机号未注册");
            }
            checkSmsCode(stub, call.q("phone"), 2, call.q("code"));
            return login(user);
        });
        stub.route("/user/retrieve", call -> {
            JsonObject user = account(stub, call.q("phone"));
            if (user == null) {
                throw new BackendStub.Refusal(400, "该手机号未注册");
            }
            checkSmsCode(stub, call.q("phone"), 3, call.q("code"));
            user.addProperty("password", call.q("password"));
            return new BackendStub.Reply("密码重置成功", null);
        });
        stub.route("/center/oneselfInfo", call -> {
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            info.addProperty("isEnabled", 1);
            info.addProperty("isUseWallet", user.has("isUseWallet") ? user.get("isUseWallet").getAsInt() : 1);
            info.add("logindata", login(user).json);
            info.addProperty("company", Store.text(user, "company"));
            info.add("personCredit", user.get("personCredit"));
            String id = Store.text(user, "id");
            JsonObject account = stub.store.first("shareAccounts", a -> id.equals(Store.text(a, "userId")));
            info.addProperty("accountBalance", account == null ? 0 : (int) account.get("amount").getAsDouble());
            // coupons: the coupon ledger's incomes that did not fail, less its expenses
            int ticket = 0;
            int give = 0;
            for (JsonObject bill : stub.store.find("bills", b -> id.equals(Store.text(b, "driverId")) && b.get("lb").getAsInt() == 1)) {
                int count = bill.has("rechargeTicket") ? bill.get("rechargeTicket").getAsInt() : 0;
                boolean failed = bill.has("rechargeStatus") && bill.get("rechargeStatus").getAsInt() == 1;
                if (bill.get("type").getAsInt() == 1 && !failed) {
                    ticket += count;
                    give += "2".equals(Store.text(bill, "rechargeType")) ? count : 0;
                } else if (bill.get("type").getAsInt() == 2) {
                    ticket -= count;
                }
            }
            info.addProperty("ticket", ticket);
            info.addProperty("personGive", give);
            return info;
        });
    }

    /** The account of a phone, or null. */
    static JsonObject account(BackendStub stub, String phone) {
        return stub.store.first("users", u -> Store.text(u, "phone").equals(phone));
    }

    /** A new token for an enabled account, answered the way /user/login replies (not wrapped). */
    private static BackendStub.Reply login(JsonObject user) throws BackendStub.Refusal {
        if (user.has("enabled") && !user.get("enabled").getAsBoolean()) {
            throw new BackendStub.Refusal(400, "该账号已注销");
        }
        if (Store.text(user, "token") == null) {
            user.addProperty("token", UUID.randomUUID().toString());
        }
        return loginData("登录成功", user);
    }

    /** The account as the login replies carry it (not wrapped): the driver's fields and token. */
    static BackendStub.Reply loginData(String msg, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "name", "phone", "licensePlateNumber", "company", "vehicleId"}) {
            data.add(field, user.get(field));
        }
        return new BackendStub.Reply(msg, data).add("token", Store.text(user, "token"));
    }

    /** Refuses unless code is the SMS code last sent to phone for type; a right code is used up. */
    public static void checkSmsCode(BackendStub stub, String phone, int type, String code) throws BackendStub.Refusal {
        synchronized (stub.store) {
            JsonObject row = stub.store.first("smsCodes", r -> Store.text(r, "phone").equals(phone)
                    && r.get("type").getAsInt() == type && Store.text(r, "code").equals(code));
            if (row == null) {
                throw new BackendStub.Refusal(400, "验证码错误");
            }
            stub.store.table("smsCodes").remove(row);
        }
    }

    /** The captcha text drawn on a small PNG, as Base64. */
    private static String png(String code) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) {
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setColor(new Color(0x2D7BF4));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 14, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
