/*
 * Robolectric tests that drive the profile screens through their UI and check both what the
 * screens show and what lands in the backend store reached through server.store. Each test builds
 * its activity with Robolectric, types into fields, clicks views, then reads toasts, started
 * intents, dialogs or store rows. The bank card test keeps one order: open the form from the card
 * list, unlock it, trigger each validation toast in turn, fetch an SMS code through the image
 * captcha dialog, replace a photo, then submit. The other tests cover the about page links, the
 * voice switch kept through SpUtil, joining and quitting a fleet, and the remembered worksite
 * searches.
 */
package com.renvedex.downcc.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.BuildConfig;
import com.renvedex.downcc.R;
import com.renvedex.downcc.ui.activity.me.AboutRulesActivity;
import com.renvedex.downcc.ui.activity.me.BankActivity;
import com.renvedex.downcc.ui.activity.me.AboutActivity;
import com.renvedex.downcc.ui.activity.me.BankAddActivity;
import com.renvedex.downcc.ui.activity.me.CheDuiListActivity;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.ui.activity.me.MyDemandSearchActivity;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.VoicePlayUtil;

import backend.Store;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unqualified helpers used below, such as click, idle, login, lastToast and rows, are not
 * declared or imported here, so they come from MeTestSupport.
 */
public class MeFormsTest extends MeTestSupport {

    /**
     * Replaces the whole text of the field; the cast throws ClassCastException if the id names a
     * view that is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView subclass, so it reads titles and EditText contents alike.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lets a validation step be checked in one line: the newest toast after the click tells which
     * check stopped the form.
     */
    private static String toastAfterClick(Activity activity, int id) {
        click(activity.findViewById(id));
        return lastToast();
    }

    /**
     * Each validation toast appears only once the field checked before it is valid, so moving or
     * dropping a step changes which message the next assertion sees.
     */
    @Test
    public void bankCard_lockedUntilEditThenSavedWithSmsCodeAndNewPhoto() throws Exception {
        login();
        // Both permissions are granted before any screen is built, so the later photo tap runs
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BankActivity list = Robolectric.buildActivity(BankActivity.class).setup().get();
        click(list.findViewById(R.id.ll_add));
        // The intent the list started is reused to build the form, so the form gets whatever
        // extras the list put on it.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BankAddActivity.class.getName(), open.getComponent().getClassName());

        BankAddActivity activity = Robolectric.buildActivity(BankAddActivity.class, open).setup().get();
        idle();
        // With a card already on file the form opens read-only: the stored number is shown, the
        // field is disabled and the operate area is hidden.
        assertEquals("我的银行卡", text(activity, R.id.tv_title));
        assertEquals("6222020200112233445", text(activity, R.id.et_bank_number));
        assertFalse(activity.findViewById(R.id.et_bank_number).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_operate).getVisibility());

        // The right-hand title action switches to edit mode, which retitles the screen and enables
        // the number field.
        click(activity.findViewById(R.id.tv_right));
        assertEquals("编辑银行卡", text(activity, R.id.tv_title));
        assertTrue(activity.findViewById(R.id.et_bank_number).isEnabled());
        type(activity, R.id.et_bank_number, "6217000011112222333");
        // 检查按代码的顺序
        assertEquals("请设置六位提现密码", toastAfterClick(activity, R.id.stv_operate));
        type(activity, R.id.et_password, "654321");
        type(activity, R.id.et_password_again, "654320");
        assertEquals("两个密码不匹配", toastAfterClick(activity, R.id.stv_operate));
        type(activity, R.id.et_password_again, "654321");
        assertEquals("请填写短信验证码", toastAfterClick(activity, R.id.stv_operate));

        // Asking for an SMS code first opens an image captcha dialog; its expected answer is read
        // from the first imgCodes row in the store.
        click(activity.findViewById(R.id.tv_code));
        idle();
        Dialog captcha = ShadowDialog.getLatestDialog();
        String imgCode = Store.text(server.store.first("imgCodes", r -> true), "code");
        ((EditText) captcha.findViewById(R.id.et_captcha)).setText(imgCode);
        click(captcha.findViewById(R.id.tv_sure));
        assertEquals("验证码已发送", lastToast());
        // Picks the SMS row with type 5 and checks it went to 13800000001; its code is then typed
        // into the form.
        JsonObject sms = server.store.first("smsCodes", r -> r.get("type").getAsInt() == 5);
        assertEquals("13800000001", Store.text(sms, "phone"));
        type(activity, R.id.et_code, Store.text(sms, "code"));

        // Deleting the front ID photo makes the form incomplete again, so submit now stops at the
        // photo toast although every text field is valid.
        click(activity.findViewById(R.id.iv_delete_1));
        assertEquals("请拍摄身份证正面照片", toastAfterClick(activity, R.id.stv_operate));
        click(activity.findViewById(R.id.iv_sfz_z));
        // The photo tap must start the picker for a result in take-photo mode, shown by the TAKE
        // extra being true.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(picker.getBooleanExtra("TAKE", false));
        // The picker reply is fed back with result code 1004 and an extra_result_items list
        // holding the one JPEG written by photo().
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", photo()));

        click(activity.findViewById(R.id.stv_operate));
        // The submit completes asynchronously, so the loop sleeps 10 ms and idles up to 200 times,
        // about two seconds, and stops as soon as the activity is finishing; if it never finishes,
        // the toast check below fails instead of the test hanging.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("银行卡信息已提交，等待审核", lastToast());
        // The saved row must carry the new number and password, a new front photo path in place of
        // the seed one, and the unchanged back photo path.
        JsonObject saved = server.store.first("bankInfos", b -> "1".equals(Store.text(b, "driverId")));
        assertEquals("6217000011112222333", Store.text(saved, "creditCardNum"));
        assertEquals("654321", Store.text(saved, "withdrawPass"));
        assertNotEquals("/upload/seed_sfz_z.jpg", Store.text(saved, "identityFront"));
        assertEquals("/upload/seed_sfz_f.jpg", Store.text(saved, "identityReverse"));
        // Still exactly one bankInfos row, so editing updated the existing card instead of adding
        // a second.
        assertEquals(1, server.store.table("bankInfos").size());
    }

    /**
     * Writes a real 40x30 JPEG at quality 90 to a temp file and wraps its absolute path in a
     * one-item ImageItem list, the form the picker result carries.
     */
    private static ArrayList<ImageItem> photo() throws Exception {
        File file = File.createTempFile("sfz", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return new ArrayList<>(Arrays.asList(item));
    }

    @Test
    public void about_showsVersionAndOpensItsPages() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：V" + BuildConfig.VERSION_NAME, text(activity, R.id.tv_version));
        // Each pair is a row id and the type extra its page must carry: rl_xieyi through
        // rl_wangzhan get 1 to 4.
        int[][] pages = {{R.id.rl_xieyi, 1}, {R.id.rl_yinsi, 2}, {R.id.rl_guize, 3}, {R.id.rl_wangzhan, 4}};
        for (int[] page : pages) {
            click(activity.findViewById(page[0]));
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page[1], web.getIntExtra("type", 0));
        }
        // The phone row starts ACTION_DIAL with a tel: URI instead of calling directly, and the
        // log-off row opens LogoffActivity.
        click(activity.findViewById(R.id.rl_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
        click(activity.findViewById(R.id.rl_log_off));
        assertEquals("com.renvedex.downcc.ui.activity.me.LogoffActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundSwitch_isStoredAndSilencesVoice() {
        // A one-element array lets the listener lambda increment the count, since a captured local
        // must be effectively final.
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        AboutRulesActivity activity = Robolectric.buildActivity(AboutRulesActivity.class).setup().get();
        ImageView icon = activity.findViewById(R.id.iv_switch);
        // With no stored choice the switch shows ic_on.
        assertEquals(R.mipmap.ic_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(icon);
        assertEquals("语音提醒关闭成功", lastToast());
        // Turning it off stores false under voiceonoroff, and voicePlay then creates no
        // MediaPlayer, which leaves the count at 0.
        assertFalse((boolean) SpUtil.get("voiceonoroff", true));
        VoicePlayUtil.voicePlay(activity, "dakasuccess");
        assertEquals(0, players[0]);

        // A fresh activity must read the stored off state back and show ic_off; switching it on
        // again lets the next voicePlay create exactly one player.
        activity = Robolectric.buildActivity(AboutRulesActivity.class).setup().get();
        icon = activity.findViewById(R.id.iv_switch);
        assertEquals(R.mipmap.ic_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(icon);
        assertEquals("语音提醒开启成功", lastToast());
        VoicePlayUtil.voicePlay(activity, "dakasuccess");
        assertEquals(1, players[0]);
    }

    /**
     * Presses the positive button and idles, so whatever the button starts has run before the next
     * check.
     */
    private static void confirm(AlertDialog dialog) {
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    @Test
    public void fleet_pinsJoinedSearchesJoinsAndQuits() throws Exception {
        login();
        CheDuiListActivity activity = Robolectric.buildActivity(CheDuiListActivity.class).setup().get();
        show(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> rows = rows(list);
        // The first page holds ten fleets, with the current fleet pinned to the top and marked
        // bound, and the quit button visible.
        assertEquals(10, rows.size());
        assertEquals("车队名称：示例车队 置顶 收款人：李队长 电话号码：13900000001 已绑定", rows.get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvQuit).getVisibility());
        loadMore(activity.findViewById(R.id.smartRefreshLayout));
        // One load-more adds two rows, giving 12.
        assertEquals(12, rows(list).size());

        // 加载到第 2 页后再搜索: 从第 1 页重新列出
        type(activity, R.id.et_search, "顺达");
        click(activity.findViewById(R.id.tv_search));
        idle();
        rows = rows(list);
        assertEquals(Arrays.asList("车队名称：顺达车队 收款人：王强 电话号码：13900000002 选择绑定"), rows);
        // Joining takes two confirmations: the sure button of the details dialog, then the
        // positive button of the AlertDialog that follows.
        click(list.getChildAt(0));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("车队名称：顺达车队", ((TextView) sure.findViewById(R.id.tv1)).getText().toString());
        click(sure.findViewById(R.id.tvSure));
        idle();
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        // The membership row now names company c2, and the searched row shows as bound.
        assertEquals("c2", Store.text(server.store.first("fleetMembers", m -> true), "companyId"));
        assertTrue(rows(list).get(0).endsWith("已绑定"));

        // Quitting needs two positive presses in a row; afterwards the membership is gone, the
        // quit button hides, the no-fleet hint shows and the row offers binding again.
        click(activity.findViewById(R.id.tvQuit));
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        confirm((AlertDialog) ShadowDialog.getLatestDialog());
        assertNull(server.store.first("fleetMembers", m -> true));
        assertEquals(View.GONE, activity.findViewById(R.id.tvQuit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCheDuiHint).getVisibility());
        assertTrue(rows(list).get(0).endsWith("选择绑定"));
        // The newest messages row, the last in the table, must be titled 退出车队.
        assertEquals("退出车队", Store.text(server.store.table("messages").get(server.store.table("messages").size() - 1), "title"));

        // 没有 id 的车队不能加入
        JsonObject broken = new JsonObject();
        broken.addProperty("companyName", "无效车队");
        // Added straight to the companies table with a name but no id, so only a search can bring
        // it into the list.
        server.store.table("companies").add(broken);
        type(activity, R.id.et_search, "无效");
        click(activity.findViewById(R.id.tv_search));
        idle();
        rows(list);
        click(list.getChildAt(0));
        assertEquals("所选车队无效，请联系管理员", lastToast());

        // 加载更多没有数据 (null): 已有的行留着, 不崩溃
        List<Throwable> crashes = crashes();
        server.route("/center/companyList", call -> null);
        loadMore(activity.findViewById(R.id.smartRefreshLayout));
        assertEquals(1, rows(list).size());
        assertTrue(crashes.toString(), crashes.isEmpty());
        // 搜索没有结果: 列表清空
        server.route("/center/companyList", call -> new ArrayList<>());
        click(activity.findViewById(R.id.tv_search));
        idle();
        assertEquals(0, rows(list).size());
    }

    @Test
    public void demandSearch_remembersFiveNamesAndReturnsTheChosen() {
        // Four remembered names, one short of the five the screen keeps.
        SpUtil.setDataList("MYDEMANDSEARCH", new ArrayList<>(Arrays.asList("宝安工地", "龙岗工地", "福田工地", "罗湖工地")));
        MyDemandSearchActivity activity = Robolectric.buildActivity(MyDemandSearchActivity.class).setup().get();
        // An empty field is rejected with a toast, with nothing returned.
        assertEquals("请输入工地名称", toastAfterClick(activity, R.id.tv_search));
        type(activity, R.id.et_search, "南山工地");
        click(activity.findViewById(R.id.tv_search));
        // The chosen name comes back with result code 200 under workPlaceName and is put first in
        // the saved list, making five.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("南山工地", shadowOf(activity).getResultIntent().getStringExtra("workPlaceName"));
        assertEquals("南山工地", SpUtil.getDataList("MYDEMANDSEARCH", String.class).get(0));

        // 已有五条: 返回但不再记住
        activity = Robolectric.buildActivity(MyDemandSearchActivity.class).setup().get();
        type(activity, R.id.et_search, "盐田工地");
        click(activity.findViewById(R.id.tv_search));
        assertEquals("盐田工地", shadowOf(activity).getResultIntent().getStringExtra("workPlaceName"));
        // The list stays at five entries after a sixth search.
        assertEquals(5, SpUtil.getDataList("MYDEMANDSEARCH", String.class).size());

        activity = Robolectric.buildActivity(MyDemandSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("南山工地", rows(list).get(0));
        // Deleting the first row through its dialog removes 南山工地 from both the shown list and the
        // stored one.
        click(list.getChildAt(0).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals(Arrays.asList("宝安工地", "龙岗工地", "福田工地", "罗湖工地"), rows(list));
        assertEquals(4, SpUtil.getDataList("MYDEMANDSEARCH", String.class).size());
        // Tapping the second remaining row returns 龙岗工地.
        click(list.getChildAt(1));
        assertEquals("龙岗工地", shadowOf(activity).getResultIntent().getStringExtra("workPlaceName"));

        activity = Robolectric.buildActivity(MyDemandSearchActivity.class).setup().get();
        // Clear all, confirmed through the dialog, empties both the list and the stored names.
        click(activity.findViewById(R.id.tv_clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals(0, rows(activity.findViewById(R.id.recyclerView)).size());
        assertEquals(0, SpUtil.getDataList("MYDEMANDSEARCH", String.class).size());
    }
}
