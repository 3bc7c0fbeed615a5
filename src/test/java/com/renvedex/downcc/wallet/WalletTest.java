/*
 * Robolectric tests drive the shared-account wallet screens (balance home, bank card view and
 * edit, withdrawal, bill lists) against a test `server` whose store they seed, reroute and check.
 * Each test starts with user "1" holding token "t1" and an empty `ImageGridActivity.pickedPaths`,
 * the static list of paths the image picker hands back. Taps go through `click()`, which first
 * idles the main looper so ButterKnife's click debounce is open again. Photo picks are copied on
 * another thread before uploading, so `pick()` polls until the store gains a file or a toast
 * appears, while the lists need `wait()` to get past their delay and be laid out.
 */
package com.renvedex.downcc.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.shareaccount.BankCard;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.ui.activity.wallet.BankCardActivity;
import com.renvedex.downcc.ui.activity.wallet.BankCardEditActivity;
import com.renvedex.downcc.ui.activity.wallet.CashAdvanceActivity;
import com.renvedex.downcc.ui.activity.wallet.ConsumeListActivity;
import com.renvedex.downcc.ui.activity.wallet.ShareAccountActivity;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.widget.NoScrollViewPager;
import com.renvedex.downcc.widget.dialog.PayDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStub;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends StandInTest {

    /**
     * The token is set in both the store and SpUtil, and the pick list is cleared so a path chosen
     * in an earlier test is not returned again.
     */
    @Before
    public void login() {
        server.store.first("users", u -> "1".equals(Store.text(u, "id"))).addProperty("token", "t1");
        SpUtil.put("SP_TOKEN", "t1");
        ImageGridActivity.pickedPaths.clear();
    }

    @After
    public void clearPicks() {
        ImageGridActivity.pickedPaths.clear();
        // ButterKnife's click debounce is re-enabled by a main-looper task, which must run before the looper is reset
        idle();
    }

    /**
     * The home screen shows the balance, and each of its rows opens the next screen with the
     * account and card as extras. With the card table emptied, the card and withdraw rows both
     * open the card editor with their own toasts. With an empty token there is no account, so
     * withdraw only shows a toast and starts nothing.
     */
    @Test
    public void home_showsBalanceAndOpensDetailsCardAndWithdraw() {
        Activity home = Robolectric.buildActivity(ShareAccountActivity.class).setup().get();
        assertEquals("1360.50", text(home, R.id.tvMoney));
        ShareAccount account = (ShareAccount) clickAndNext(home, R.id.rlMingXi, ConsumeListActivity.class).getSerializableExtra("data");
        assertEquals("1", account.getId());
        BankCard card = (BankCard) clickAndNext(home, R.id.rlCardInfo, BankCardActivity.class).getSerializableExtra("data");
        assertEquals("6222021234567890", card.getCardNo());
        Intent withdraw = clickAndNext(home, R.id.tvTiXian, CashAdvanceActivity.class);
        assertEquals("1", ((ShareAccount) withdraw.getSerializableExtra("data")).getId());
        assertEquals("中国工商银行", ((BankCard) withdraw.getSerializableExtra("bankCard")).getBankName());

        // Emptying the card table before building a new home screen is what makes its card lookup
        // come back without a card.
        server.store.table("bankCards").clear();
        Activity noCard = Robolectric.buildActivity(ShareAccountActivity.class).setup().get();
        clickAndNext(noCard, R.id.rlCardInfo, BankCardEditActivity.class);
        assertEquals("请先添加银行卡", lastToast());
        clickAndNext(noCard, R.id.tvTiXian, BankCardEditActivity.class);
        assertEquals("请先设置提现银行卡", lastToast());

        SpUtil.put("SP_TOKEN", "");
        Activity noAccount = Robolectric.buildActivity(ShareAccountActivity.class).setup().get();
        click(noAccount.findViewById(R.id.tvTiXian));
        assertEquals("账户不存在", lastToast());
        assertNull(shadowOf(noAccount).getNextStartedActivity());
    }

    /**
     * With no card, the hint is shown instead of the card block. The test stores a card itself and
     * then returns RESULT_OK from the add request, so the screen reloads and shows "尾号" plus the
     * last four digits (0123) and the card type. Tapping the card opens the editor for result with
     * request code 256 and the card as "data".
     */
    @Test
    public void bankCard_showsHintThenTheAddedCard() {
        server.store.table("bankCards").clear();
        Activity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llBank).getVisibility());
        click(activity.findViewById(R.id.tvAdd));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BankCardEditActivity.class.getName(), add.intent.getComponent().getClassName());

        JsonObject card = new JsonObject();
        card.addProperty("userId", "1");
        card.addProperty("cardNo", "6217001234567890123");
        card.addProperty("cardType", "储蓄卡");
        card.addProperty("bankName", "中国建设银行");
        server.store.insert("bankCards", card);
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBank).getVisibility());
        assertEquals("尾号0123储蓄卡", text(activity, R.id.tvCardDesc));
        assertEquals("中国建设银行", text(activity, R.id.tvCardBankName));

        click(activity.findViewById(R.id.llBank));
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(256, edit.requestCode);
        assertEquals("6217001234567890123", ((BankCard) edit.intent.getSerializableExtra("data")).getCardNo());
    }

    /**
     * Each `save()` tap must produce the named toast, which fixes the order of checks: card
     * number, SMS code, the 18-character ID (the 17-character one fails only after a code is
     * entered), matching passwords, six-digit password, then the photos by slot. An empty file is
     * refused by the server with its message and closes the progress dialog, and the slot can be
     * picked again.
     */
    @Test
    public void bankCardEdit_checksGetsCodeUploadsPhotosAndSaves() throws Exception {
        server.store.table("bankCards").clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(BankCardEditActivity.class).setup().get();
        assertEquals("新增银行卡", text(activity, R.id.tv_title));

        save(activity, "请输入银行卡号");
        type(activity, R.id.et_KaHao, "6217001234567890123");
        type(activity, R.id.et_ChiKaRen, "张师傅");
        type(activity, R.id.et_ShenFenZheng, "44030119900101123");
        type(activity, R.id.et_ShouJiHao, "13800000001");
        save(activity, "请输入短信验证码");

        click(activity.findViewById(R.id.tv_YanZhengMa));
        enterCaptcha("13800000001");
        assertEquals("验证码已发送", lastToast());
        assertFalse(activity.findViewById(R.id.tv_YanZhengMa).isEnabled());
        // The value typed is whatever `smsCode` gives for the number the code was sent to.
        type(activity, R.id.et_YanZhengMa, smsCode("13800000001"));

        type(activity, R.id.et_MiMa, "654321");
        type(activity, R.id.et_MiMaComfirm, "654320");
        save(activity, "请输入18位身份证号");
        type(activity, R.id.et_ShenFenZheng, "440301199001011234");
        save(activity, "提现密码必须保持一致");
        type(activity, R.id.et_MiMa, "65432");
        type(activity, R.id.et_MiMaComfirm, "65432");
        save(activity, "提现密码必须为6位数字");
        type(activity, R.id.et_MiMa, "654321");
        type(activity, R.id.et_MiMaComfirm, "654321");
        save(activity, "请上传身份证正面照片");

        File photo = image("photo.png", 64);
        pick(activity, R.id.ll_1, photo);
        pick(activity, R.id.ll_2, photo);
        pick(activity, R.id.ll_3, photo);
        save(activity, "请上传银行卡反面照片");
        // 上传失败: 提示服务器的话, 进度框关闭, 之后还能再传
        pick(activity, R.id.ll_4, image("empty.png", 0));
        assertEquals("文件不能为空", lastToast());
        save(activity, "文件不能为空");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pick(activity, R.id.ll_4, photo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_delete_4).getVisibility());

        save(activity, "银行卡添加成功");
        // 1600 ms lets the delayed finish run after the success toast; the saved row then holds
        // the number, bank, password and an uploaded "/upload/" image path.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        JsonObject saved = server.store.first("bankCards", c -> "1".equals(Store.text(c, "userId")));
        assertEquals("6217001234567890123", Store.text(saved, "cardNo"));
        assertEquals("中国建设银行", Store.text(saved, "bankName"));
        assertEquals("654321", Store.text(saved, "payPassword"));
        assertTrue(Store.text(saved, "cardFImg").startsWith("/upload/"));
    }

    /**
     * Opening the editor from an existing card shows its stored front photo through an https image
     * model. Two picks for slot 1 are both made before either result is delivered, then delivered
     * in order. The test waits until both copies are queued for the screen's handler, then checks
     * that both were uploaded (files + 2) and that no log line holds the card or ID number.
     */
    @Test
    public void bankCardEdit_photoPickedDuringAnUploadIsUploadedAfterIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        click(cards.findViewById(R.id.llBank));
        Activity activity = Robolectric.buildActivity(BankCardEditActivity.class, shadowOf(cards).getNextStartedActivityForResult().intent).setup().get();
        // 存着的证件照经 https 取
        Object shown = ((android.widget.ImageView) activity.findViewById(R.id.ivImage1)).getTag();
        assertEquals("https://images.example//upload/id-front.jpg", ReflectionHelpers.getField(shown, "model"));
        // Taken before any pick so the test can count exactly the uploads these two picks cause.
        int files = server.store.table("files").size();
        // 身份证正面还在上传时, 又换了一张
        Runnable first = picked(activity, R.id.ll_1, image("first.png", 64));
        Runnable second = picked(activity, R.id.ll_1, image("second.png", 64));
        first.run();
        second.run();
        // both copies handed to the screen (message 256) before it handles the first
        for (int i = 0; i < 1000 && photosHandedOver(activity) < 2; i++) {
            Thread.sleep(10);
        }
        idle();
        assertEquals(files + 2, server.store.table("files").size());
        // 卡号和身份证号不进日志
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("6222021234567890") || log.msg.contains("440301199001011234"));
        }
    }

    /**
     * A 500 withdrawal shows a fee of 0.50 and 499.50 to arrive. A wrong password shows an error
     * toast, clears the field and leaves the dialog open; the right one closes it, shows the tip
     * and clears the amount. The balance falls by the full 500, 1360.50 − 500 = 860.50, the fee is
     * not taken from it, and the last ledger row records "-" with that after-amount.
     */
    @Test
    public void withdraw_wrongPasswordClearsThenRightOneLowersBalance() {
        Activity activity = Robolectric.buildActivity(CashAdvanceActivity.class).setup().get();
        assertEquals("可提现余额1360.50元", text(activity, R.id.tvYuE));
        assertEquals("尾号7890储蓄卡", text(activity, R.id.tvCardDesc));
        type(activity, R.id.et, "500");
        click(activity.findViewById(R.id.btn));
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals("¥ 500", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("¥ 0.50", ((TextView) dialog.findViewById(R.id.tv_fee)).getText().toString());
        assertEquals("¥ 499.50", ((TextView) dialog.findViewById(R.id.tv_money_daozhang)).getText().toString());
        assertEquals("到账时间：1-3个工作日", ((TextView) dialog.findViewById(R.id.tv_date)).getText().toString());

        keys(dialog, "111111");
        assertEquals("提现密码错误", lastToast());
        assertEquals("", ((TextView) dialog.findViewById(R.id.password_edit_text)).getText().toString());
        assertTrue(dialog.isShowing());

        keys(dialog, "123456");
        assertFalse(dialog.isShowing());
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(tips).getTitle().toString());
        assertEquals("提现申请已提交，预计1-3个工作日内到账", shadowOf(tips).getMessage().toString());
        assertEquals("", text(activity, R.id.et));
        assertEquals("可提现余额860.50元", text(activity, R.id.tvYuE));
        List<JsonObject> ledger = server.store.table("shareAccountInfos");
        JsonObject last = ledger.get(ledger.size() - 1);
        assertEquals("-", Store.text(last, "operate"));
        assertEquals("提现到中国工商银行(尾号7890)", Store.text(last, "remark"));
        assertEquals(860.5, last.get("afterAmount").getAsDouble(), 0.001);
    }

    /**
     * Four inputs are each refused with their own toast: more than the balance, zero, a
     * non-integer amount and an empty field. No PayDialog is ever shown, and the ledger row count
     * and account amount stay as seeded, so nothing reached the server.
     */
    @Test
    public void withdraw_refusesBadAmountsAndSendsNothing() {
        Activity activity = Robolectric.buildActivity(CashAdvanceActivity.class).setup().get();
        int rows = server.store.table("shareAccountInfos").size();
        String[][] cases = {{"5000", "提现金额不能大于账户余额"}, {"0", "输入提现金额"}, {"12.5", "输入的提现金额不符合规则"}, {"", "输入的提现金额不符合规则"}};
        for (String[] c : cases) {
            type(activity, R.id.et, c[0]);
            click(activity.findViewById(R.id.btn));
            assertEquals(c[1], lastToast());
        }
        // `instanceof` is also false when no dialog was shown at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertEquals(rows, server.store.table("shareAccountInfos").size());
        assertEquals(1360.5, server.store.table("shareAccounts").get(0).get("amount").getAsDouble(), 0.001);
    }

    /**
     * The "all" tab loads 10 rows a page: load-more reaches 12 and refresh goes back to 10. A
     * range of 1 to 30 November from the time popup shows that range on the label and leaves 4
     * rows. On tab 2 the first of the 3 withdrawals shows -200.00 in red.
     */
    @Test
    public void bills_pageByTenFilterByTabAndDate() {
        ShareAccount account = new ShareAccount();
        account.setId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumeListActivity.class).putExtra("data", account);
        Activity activity = Robolectric.buildActivity(ConsumeListActivity.class, intent).setup().get();
        assertEquals("账单明细", text(activity, R.id.tv_title));
        View all = page(activity, 0);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("推荐奖励", text(first, R.id.tv1));
        assertEquals("余额：1360.50", text(first, R.id.tv2));
        assertEquals("交易号：20260012", text(first, R.id.tv3));
        assertEquals("2026-12-10 08:36:00", text(first, R.id.tv4));
        assertEquals("+40.00", text(first, R.id.tv5));

        SmartRefreshLayout refresh = all.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        wait(activity);
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        wait(activity);
        assertEquals(10, list.getAdapter().getItemCount());

        click(all.findViewById(R.id.tvTime));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.ll_start));
        // The month wheel takes 11 for November, as the label "2026-11-01" then shows, so it
        // counts months from 1.
        pickDate(2026, 11, 1);
        click(popup.findViewById(R.id.ll_end));
        pickDate(2026, 11, 30);
        click(popup.findViewById(R.id.tv_confirm));
        wait(activity);
        assertEquals("2026-11-01 - 2026-11-30", text(all, R.id.tvTime));
        assertEquals(4, list.getAdapter().getItemCount());

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView withdrawals = page(activity, 2).findViewById(R.id.recyclerView);
        assertEquals(3, withdrawals.getAdapter().getItemCount());
        TextView amount = withdrawals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv5);
        assertEquals("-200.00", amount.getText().toString());
        assertEquals(Color.RED, amount.getCurrentTextColor());
    }

    /**
     * The route refuses its first call with a 500 and answers every later call with a null body. A
     * failed load-more toasts the refusal, and the next one asks for page 2 again while keeping 10
     * rows. A refresh answered with null empties the list without a new toast, so the last toast
     * is still the refusal.
     */
    @Test
    public void bills_failedLoadMoreAsksForThePageAgainAndNoListShowsEmpty() {
        ShareAccount account = new ShareAccount();
        account.setId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumeListActivity.class).putExtra("data", account);
        Activity activity = Robolectric.buildActivity(ConsumeListActivity.class, intent).setup().get();
        View all = page(activity, 0);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = all.findViewById(R.id.smartRefreshLayout);
        // 第2页没拿到, 再拉一次还是第2页; 它的回复没有列表
        List<Integer> pages = new ArrayList<>();
        server.route("/shareAccount/getShareAccountInfoList", call -> {
            pages.add(call.json().get("page").getAsInt());
            if (pages.size() == 1) {
                throw new BackendStub.Refusal(500, "服务器忙");
            }
            return null;
        });
        refresh.autoLoadMore();
        wait(activity);
        assertEquals("服务器忙", lastToast());
        refresh.autoLoadMore();
        wait(activity);
        assertEquals(Arrays.asList(2, 2), pages);
        assertEquals(10, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        wait(activity);
        assertEquals(0, list.getAdapter().getItemCount());
        // 没有列表的回复不当失败报
        assertEquals("服务器忙", lastToast());
    }

    // ---- helpers ----

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets ButterKnife's click debounce re-enable before a tap. */
    private static void click(View view) {
        idle();
        view.performClick();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static Intent clickAndNext(Activity activity, int id, Class<?> expected) {
        click(activity.findViewById(id));
        // Throws if the tap started no activity, since `next` would then be null; it also takes
        // that intent off the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void save(Activity activity, String expectedToast) {
        // Every save tap goes to `tvAdd`, and the check reads the latest toast, whether or not
        // this tap made it.
        click(activity.findViewById(R.id.tvAdd));
        assertEquals(expectedToast, lastToast());
    }

    /**
     * Written into the app's files directory as `size` zero bytes; size 0 gives the empty file the
     * server refuses.
     */
    private static File image(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Taps a photo slot, lets the picker stand-in return the file, and waits for its upload. */
    private void pick(Activity activity, int slot, File file) throws Exception {
        Runnable result = picked(activity, slot, file);
        int files = server.store.table("files").size();
        int toasts = ShadowToast.shownToastCount();
        result.run();
        // the copy runs on a thread, then the upload answers on the main looper
        for (int i = 0; i < 300 && server.store.table("files").size() == files && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    /** Taps a photo slot and lets the picker stand-in choose the file; running the result hands it back. */
    private static Runnable picked(Activity activity, int slot, File file) {
        // Leaves exactly this one path in the list so the picker returns only this file.
        ImageGridActivity.pickedPaths.clear();
        ImageGridActivity.pickedPaths.add(file.getAbsolutePath());
        click(activity.findViewById(slot));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is only created, which is enough for it to set its result; the returned
        // Runnable delivers that result later, so a test can choose when, and in which order,
        // results arrive.
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).create().get();
        return () -> shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Photo copies waiting for the screen's own handler (a thread of an earlier test may post to another). */
    private static int photosHandedOver(Activity activity) {
        int count = 0;
        // The private "handler" field of the screen is the target that counted messages must
        // match.
        Object handler = ReflectionHelpers.getField(activity, "handler");
        // Walks the main looper's queue as a linked list through the private `mMessages` and
        // `next` fields, counting pending code-256 messages for that handler.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            if (message.what == 256 && message.getTarget() == handler) {
                count++;
            }
        }
        return count;
    }

    private static void keys(Dialog dialog, String digits) {
        // Each digit is tapped on the dialog's own keyboard by its text; a digit with no key makes
        // `findText` return null and the tap throw.
        ViewGroup keyboard = dialog.findViewById(R.id.custom_key_board);
        for (char c : digits.toCharArray()) {
            findText(keyboard, String.valueOf(c)).performClick();
        }
    }

    private static View findText(View root, String text) {
        // Unlike `OrdersTest.find`, there is no visibility check: the first matching TextView
        // found depth-first is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View page(Activity activity, int index) {
        NoScrollViewPager pager = activity.findViewById(R.id.viewPager);
        // Selecting the page and then waiting lets its fragment load and be laid out before its
        // view is taken from `getItem(index)`.
        pager.setCurrentItem(index);
        wait(activity);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Lets the lists' 800 ms delay pass and lays the screen out. */
    private static void wait(Activity activity) {
        // Two seconds covers the 800 ms delay with room to spare; the 1080 × 1920 layout that
        // follows lets the RecyclerView bind holders so rows can be found by position.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Sets the date picker stand-in's wheels and submits. */
    private static void pickDate(int year, int month, int day) {
        // Reads the latest dialog, so the date popup must be the last one shown.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] values = {year, month, day};
        List<View> wheels = new java.util.ArrayList<>();
        collect(root, wheels);
        // The first three wheels found depth-first are taken as year, month and day in that order;
        // fewer than three makes `wheels.get` throw.
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) wheels.get(i)).setValue(values[i]);
        }
        findText(root, "确定").performClick();
    }

    private static void collect(View root, List<View> wheels) {
        // A NumberPicker is collected without looking inside it, so its own child views are never
        // counted as wheels.
        if (root instanceof NumberPicker) {
            wheels.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), wheels);
            }
        }
    }
}
