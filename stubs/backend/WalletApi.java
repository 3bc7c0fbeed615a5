/*
 * Part of the backend stand-in (see BackendStub): the share wallet ("/shareAccount/*"). Each
 * driver has one share account (table "shareAccounts", {id, userId, amount}, made with a zero
 * balance on first use) with a ledger ("shareAccountInfos", {id, shareAccountId, remark,
 * createTime, operate "+"/"-", amount, afterAmount}) and at most one withdrawal bank card
 * ("bankCards", keyed by userId, pay password kept as given). Bank name and card type come from
 * the card number's prefix ("bankBins"); arrival time and fee rate from "walletSettings".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class WalletApi {

    private static final String[] CARD_FIELDS = {"cardNo", "name", "idNo", "mobileNo", "idImg", "idFImg", "cardImg", "cardFImg", "payPassword"};

    public static void install(BackendStub stub) {
        stub.store.seed("wallet");
        stub.route("/shareAccount/getShareAccount", call -> account(stub, call.user()));
        stub.route("/shareAccount/getBankCard", call -> {
            JsonObject card = card(stub, call.user());
            if (card == null) {
                return null;
            }
            JsonObject shown = card.deepCopy();
            shown.remove("payPassword");
            return shown;
        });
        stub.route("/shareAccount/saveOrUpdateBankCard", call -> saveCard(stub, call.user(), call.json()));
        stub.route("/shareAccount/getShareAccountInfoList", call -> {
            JsonObject body = call.json();
            String id = Store.text(account(stub, call.user()), "id");
            if (!id.equals(Store.text(body, "shareAccountId"))) {
                throw new BackendStub.Refusal(400, "账户不存在");
            }
            String operate = Store.text(body, "operate");
            String begin = Store.text(body, "beginDate");
            String end = Store.text(body, "endDate");
            List<JsonObject> rows = stub.store.find("shareAccountInfos", r -> id.equals(Store.text(r, "shareAccountId"))
                    && (empty(operate) || operate.equals(Store.text(r, "operate")))
                    && Store.inRange(Store.text(r, "createTime"), begin, end));
            // 最新的在前
            Collections.reverse(rows);
            return Store.page(rows, intOf(body, "page", 1), intOf(body, "pageSize", 10));
        });
        stub.route("/shareAccount/transPay", call -> {
            JsonObject user = call.user();
            synchronized (stub.store) {
                JsonObject account = account(stub, user);
                if (!Store.text(account, "id").equals(call.q("id"))) {
                    throw new BackendStub.Refusal(400, "账户不存在");
                }
                JsonObject card = card(stub, user);
                if (card == null) {
                    throw new BackendStub.Refusal(400, "请先设置提现银行卡");
                }
                if (!Store.text(card, "payPassword").equals(call.q("payPassword"))) {
                    throw new BackendStub.Refusal(400, "提现密码错误");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(call.q("amount"));
                } catch (RuntimeException e) {
                    throw new BackendStub.Refusal(400, "提现金额不符合规则");
                }
                BigDecimal balance = account.get("amount").getAsBigDecimal();
                if (amount.signum() <= 0) {
                    throw new BackendStub.Refusal(400, "提现金额不符合规则");
                }
                if (amount.compareTo(balance) > 0) {
                    throw new BackendStub.Refusal(400, "账户余额不足");
                }
                BigDecimal after = balance.subtract(amount);
                account.addProperty("amount", after);
                String cardNo = Store.text(card, "cardNo");
                JsonObject row = new JsonObject();
                row.addProperty("shareAccountId", Store.text(account, "id"));
                row.addProperty("remark", "提现到" + Store.text(card, "bankName") + "(尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + ")");
                row.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
                row.addProperty("operate", "-");
                row.addProperty("amount", amount);
                row.addProperty("afterAmount", after);
                stub.store.insert("shareAccountInfos", row);
                return new BackendStub.Reply("提现申请已提交，预计" + Store.text(card, "receivingDate") + "内到账", null);
            }
        });
    }

    /** The driver's share account, opened with a zero balance on first use. */
    private static JsonObject account(BackendStub stub, JsonObject user) {
        String userId = Store.text(user, "id");
        synchronized (stub.store) {
            JsonObject account = stub.store.first("shareAccounts", a -> userId.equals(Store.text(a, "userId")));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("userId", userId);
                account.addProperty("amount", 0);
                stub.store.insert("shareAccounts", account);
            }
            return account;
        }
    }

    private static JsonObject card(BackendStub stub, JsonObject user) {
        String userId = Store.text(user, "id");
        return stub.store.first("bankCards", c -> userId.equals(Store.text(c, "userId")));
    }

    private static BackendStub.Reply saveCard(BackendStub stub, JsonObject user, JsonObject body) throws BackendStub.Refusal {
        for (String field : CARD_FIELDS) {
            if (empty(Store.text(body, field))) {
                throw new BackendStub.Refusal(400, "银行卡信息不完整");
            }
        }
        String cardNo = Store.text(body, "cardNo");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new BackendStub.Refusal(400, "银行卡号不正确");
        }
        if (!Store.text(body, "idNo").matches("\\d{17}[\\dXx]")) {
            throw new BackendStub.Refusal(400, "请输入18位身份证号");
        }
        if (!Store.text(body, "payPassword").matches("\\d{6}")) {
            throw new BackendStub.Refusal(400, "提现密码必须为6位数字");
        }
        UserApi.checkSmsCode(stub, Store.text(body, "mobileNo"), 5, Store.text(body, "code"));
        JsonObject bin = stub.store.first("bankBins", b -> cardNo.startsWith(Store.text(b, "prefix")));
        JsonObject settings = stub.store.table("walletSettings").get(0);
        synchronized (stub.store) {
            JsonObject card = card(stub, user);
            boolean added = card == null;
            if (added) {
                card = new JsonObject();
                card.addProperty("userId", Store.text(user, "id"));
                card.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
                stub.store.insert("bankCards", card);
            }
            for (String field : CARD_FIELDS) {
                card.addProperty(field, Store.text(body, field));
            }
            card.addProperty("bankName", bin == null ? "其他银行" : Store.text(bin, "bankName"));
            card.addProperty("cardType", bin == null ? "储蓄卡" : Store.text(bin, "cardType"));
            card.addProperty("receivingDate", Store.text(settings, "receivingDate"));
            card.addProperty("drawFee", Store.text(settings, "drawFee"));
            card.addProperty("lastUpdateTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            return new BackendStub.Reply(added ? "银行卡添加成功" : "银行卡修改成功", null);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int intOf(JsonObject body, String field, int def) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? def : value.getAsInt();
    }

}
