/*
 * Robolectric tests that drive the hand-made order screens against the test backend: the
 * orders-tab list, the create and edit form, offline caching and later upload, QR scan loading,
 * the detail page and offline picker lists. Each test logs in first, then opens screens through
 * start, which records every controller so closeScreens can tear them down after the test. Most
 * helpers idle the main looper after a click, and settle also lays the window out so RecyclerView
 * rows exist before a test reads them. The server field, store and routes come from the base class
 * and are reset or rerouted inside individual tests.
 */
package com.renvedex.downcc.handmade;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.byc.keyboard.LicensePlateView;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderCacheManager;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderDetailActivity;
import com.renvedex.downcc.ui.activity.order.HandMakeOrderFaBuActivity;
import com.renvedex.downcc.ui.activity.order.presenter.HandMakeOrderFaBuPresenter;
import com.renvedex.downcc.ui.fragment.HandMadeOrderFragment;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HandmadeOrderTest extends StandInTest {

    /**
     * Every activity opened through start is kept here; activities built any other way are not
     * torn down by closeScreens.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeScreens() {
        // 关掉本测试的页面, 它们的 EventBus 订阅不会留到下一个测试
        for (ActivityController<?> controller : controllers) {
            // Controllers go through pause, stop and destroy in lifecycle order, so destroy-time
            // cleanup runs on each screen.
            controller.pause().stop().destroy();
        }
    }

    /** 以种子司机(id 1)登录: 服务器和手机上的令牌, 以及保存的登录信息。 */
    private void login() {
        logInSeedDriver();
        // Permissions are granted on the application shadow, so code that checks for camera or
        // storage access sees them as already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible before
        // the test touches its views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * A null extra opens a blank form. "id" with a String opens a stored order, and "data" with a
     * HandmadeOrder opens a cached one, as the edit test shows.
     */
    private HandMakeOrderFaBuActivity fabu(String extra, java.io.Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandMakeOrderFaBuActivity.class);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return start(HandMakeOrderFaBuActivity.class, intent);
    }

    /** The hand-made page of the main screen's orders tab. */
    private HandMadeOrderFragment orderTabs() {
        // Index 1 of the orders page is the hand-made fragment; settle then lets its first list
        // request finish.
        HandMadeOrderFragment fragment = ordersPage(1);
        settle(fragment.getActivity());
        return fragment;
    }

    /** 排版, 再让 0.8 秒后才发出的列表请求跑完。 */
    private static void settle(Activity activity) {
        // Two passes are needed because rows from the first response arrive only after the first
        // idle; the second measure and layout binds them, so getChildAt finds them.
        for (int i = 0; i < 2; i++) {
            View root = activity.getWindow().getDecorView();
            // A fixed 1080 by 1920 size gives the RecyclerViews a real height, so they lay out
            // child rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static RecyclerView tab(HandMadeOrderFragment host, int position) {
        // Child fragments are matched on their "position" argument. The tests use 100 for all
        // orders, 101 for pending review and 103 for locally cached orders.
        for (Fragment child : host.getChildFragmentManager().getFragments()) {
            if (child.getArguments().getInt("position") == position) {
                return child.getView().findViewById(R.id.recyclerView);
            }
        }
        // Failing here, rather than returning null, points the test at a tab that was never
        // created.
        throw new AssertionError("no tab " + position);
    }

    /** Pulls the tab's list up for more: the gesture ends in the layout's listener. */
    private static void loadMore(HandMadeOrderFragment host, int position) {
        // The RecyclerView overload supplies the pull-up gesture; settle then waits for the page
        // request it triggers and lays out any new rows.
        loadMore(tab(host, position));
        settle((Activity) host.getActivity());
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first, pre-order search that returns the first match. A null text matches any view
        // of the type; a non-null text casts to TextView, so type must then be a TextView kind.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means nothing under root matched; callers dereference the result directly, so a
        // missing view fails as a NullPointerException.
        return null;
    }

    private static View latest() {
        // The most recently shown dialog is used, so the picker or keyboard opened by the last
        // click must still be on top.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** 在最上面的弹窗列表里点这一项。 */
    private static void pick(String item) {
        ListView list = find(latest(), ListView.class, null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared with equals against the String, so this only works for
            // lists whose items are the display strings themselves.
            if (item.equals(list.getAdapter().getItem(i))) {
                // Passing a null view with position and id both i is enough to reach the list's
                // item click listener.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static void fillForm(HandMakeOrderFaBuActivity a) {
        // The project party is picked first. Nothing here enters the project name, yet the create
        // test expects one, so it comes from this choice.
        click(a.findViewById(R.id.tv_XiangMuFang));
        pick("华润置地");
        click(a.findViewById(R.id.tv_HuoWuLeiXing));
        // Typing into the dialog's filter box first narrows the cargo list before the matching
        // item is tapped.
        find(latest(), EditText.class, null).setText("砂");
        pick("砂石");
        click(a.findViewById(R.id.tv_JieSuanFangShi));
        pick("记账");
        click(a.findViewById(R.id.tv_XieHuoDi));
        pick("西区消纳场");
        ((EditText) a.findViewById(R.id.et_YunJia)).setText("35.567");
        click(a.findViewById(R.id.plate));
        // Each plate character is tapped as its own key on the plate keyboard dialog, found by the
        // key's text; the finish key then closes it.
        for (char key : "粤B12345".toCharArray()) {
            find(latest(), TextView.class, String.valueOf(key)).performClick();
        }
        find(latest(), TextView.class, "完成").performClick();
    }

    private static String serial(Activity a) {
        // The serial is shown after a label prefix; stripping it gives the value that is stored as
        // signCardSerialNo on the server and in the cache.
        return text(a, R.id.tvQianKaLiuShuiHao).replace("签卡流水号：", "");
    }

    private List<HandmadeOrder> cached() {
        // A fresh cache manager reads the list each time, so the result reflects what was last
        // saved rather than any in-memory copy.
        return new HandMadeOrderCacheManager(RuntimeEnvironment.getApplication()).getHandmadeOrderList(RuntimeEnvironment.getApplication());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 polls of 50 ms, about five seconds, with the looper idled each time for work
        // that finishes off the main thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** 从扫码页(替身)拿回它"扫到"的文字。 */
    private void scan(Activity a, String text) {
        // The scan activity returns whatever nextText holds, so it is set before the scan button
        // starts that activity.
        ScanKitActivity.nextText = text;
        click(a.findViewById(R.id.iv_right));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        ScanKitActivity scanner = start(ScanKitActivity.class, request.intent);
        // The scanner's result code and intent are fed back to the form as the result of the
        // request it made, mirroring a real scan.
        shadowOf(a).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    @Test
    public void list_tabsSearchDateFilterAndRowActions() {
        login();
        HandMadeOrderFragment tabs = orderTabs();
        // Tab 100 lists all three seed orders for the driver.
        assertEquals(3, tab(tabs, 100).getAdapter().getItemCount());

        View root = tabs.getView();
        ((EditText) root.findViewById(R.id.et_search)).setText("华润");
        click(root.findViewById(R.id.tv_search));
        settle(tabs.getActivity());
        assertEquals(1, tab(tabs, 100).getAdapter().getItemCount());

        // 开始日期选今天: 种子里的单都更早
        click(root.findViewById(R.id.tv_shaixuan));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.ll_start));
        find(latest(), TextView.class, "确定").performClick();
        click(popup.findViewById(R.id.tv_confirm));
        settle(tabs.getActivity());
        // With the begin date set to today, all three seed orders fall outside the range and the
        // tab empties.
        assertEquals(0, tab(tabs, 100).getAdapter().getItemCount());

        // rl_2 switches to tab 101, which holds the one order waiting for review.
        click(root.findViewById(R.id.rl_2));
        settle(tabs.getActivity());
        RecyclerView pending = tab(tabs, 101);
        assertEquals(1, pending.getAdapter().getItemCount());
        View row = pending.getChildAt(0);
        assertEquals("SG202405010001", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tvState)).getText().toString());
        // Both the edit button and the row open their screen with the order id as a String extra.
        click(row.findViewById(R.id.tvEdit));
        Intent edit = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(HandMakeOrderFaBuActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("id"));
        click(row.findViewById(R.id.ll_root));
        Intent detail = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(HandMadeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void loadMore_keepsTheDateFilter_failedPageAskedAgain_nullPageKeepsTheRows() {
        login();
        HandMadeOrderFragment tabs = orderTabs();
        // The event targets tab 100 and carries a begin date that every later page request should
        // repeat.
        EventBus.getDefault().post(new TimeEvent("ORDER_TIME", 100, "2024-01-01", "2030-12-31", null));
        settle(tabs.getActivity());
        server.route("/hand/getOrder", call -> {
            // The first load-more fails with a server error, so the next pull must ask for the
            // same page again.
            throw new BackendStub.Refusal(500, "网络错误");
        });
        loadMore(tabs, 100);
        List<String> asked = new ArrayList<>();
        server.route("/hand/getOrder", call -> {
            asked.add(Store.string(call.json(), "page") + " " + Store.string(call.json(), "beginDate"));
            return null;
        });
        loadMore(tabs, 100);
        loadMore(tabs, 100);
        // Page 2 is asked again after the failure and page 3 follows it; both carry the event's
        // begin date, so the filter survives paging.
        assertEquals(Arrays.asList("2 2024-01-01", "3 2024-01-01"), asked);
        // The null response adds no rows and does not clear the three already shown.
        assertEquals(3, tab(tabs, 100).getAdapter().getItemCount());
    }

    @Test
    public void create_withPickersPlatePriceAndPhoto_refusesIncompletePlate() throws Exception {
        login();
        HandMakeOrderFaBuActivity a = fabu(null, null);
        assertEquals("手工单录入", text(a, R.id.tv_title));
        assertTrue(serial(a).startsWith("1"));
        click(a.findViewById(R.id.tvSave));
        // Saving an empty form stops at the plate check, the first rule the save path enforces in
        // this test.
        assertEquals("请先填写完整的车牌号", lastToast());

        fillForm(a);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "凭证照片".getBytes("UTF-8"));
        // pickedPaths is read when the grid activity starts, so it is filled before start and
        // cleared after, leaving later tests unaffected.
        ImageGridActivity.pickedPaths.add(photo.getPath());
        RecyclerView photos = a.findViewById(R.id.recyclerview);
        settle(a);
        // Child 0 of the photo list opens the image picker for result.
        click(photos.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ImageGridActivity grid = start(ImageGridActivity.class, pick.intent);
        ImageGridActivity.pickedPaths.clear();
        shadowOf(a).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The photo list grows from one item to two once the picked file has been added.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        click(a.findViewById(R.id.tvSave));
        assertEquals("发布成功", lastToast());
        assertEquals("35.57", text(a, R.id.et_YunJia));
        JsonObject row = server.store.first("handmadeOrders", o -> serial(a).equals(Store.text(o, "signCardSerialNo")));
        // The stored row belongs to the seed driver, whose id is 1.
        assertEquals("1", Store.text(row, "userId"));
        assertEquals("1", Store.text(row, "auditStatus"));
        assertEquals("华润置地", Store.text(row, "projectPartyName"));
        assertEquals("科技园三期", Store.text(row, "workPlaceName"));
        // The picked cargo type and settlement type are stored as ids, 2 and 2, rather than their
        // display names.
        assertEquals("2", Store.text(row, "refCargoTypeId"));
        assertEquals("2", Store.text(row, "settleType"));
        assertEquals("西区消纳场", Store.text(row, "placeName"));
        assertEquals("粤B12345", Store.text(row, "licensePlateNumber"));
        assertEquals(35.57, row.get("transferPrice").getAsDouble(), 0.001);
        // One photo gives one credential path and one uploaded file row, so the upload happened
        // exactly once.
        assertEquals(1, Store.text(row, "credentialImg").split(",").length);
        assertEquals(1, server.store.table("files").size());
        // A successful save leaves nothing in the local cache.
        assertTrue(cached().isEmpty());
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(HandMadeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Store.text(row, "id"), detail.getStringExtra("id"));
    }

    @Test
    public void offlineSave_staysCachedWithDot_thenUploadsFromTheCachedTab() throws Exception {
        login();
        HandMakeOrderFaBuActivity a = fabu(null, null);
        fillForm(a);
        // With the server down, save falls back to the local cache instead of failing.
        server.stop();
        click(a.findViewById(R.id.tvSave));
        assertEquals("已离线发布，订单已保存在本地，请手动上传", lastToast());
        assertEquals(1, cached().size());
        assertEquals(serial(a), cached().get(0).getSignCardSerialNo());
        Intent next = shadowOf(a).getNextStartedActivity();
        HandMadeOrderDetailActivity detail = start(HandMadeOrderDetailActivity.class, next);
        // The detail page reads the cached order from the extra it was started with, so it works
        // while the server is down.
        assertEquals("待上传", text(detail, R.id.tv_audit_status));
        assertEquals("粤B12345", text(detail, R.id.tv_plate));

        HandMadeOrderFragment tabs = orderTabs();
        View dot = tabs.getView().findViewById(R.id.tvDot4);
        // The dot on the cached tab shows that at least one order is waiting to be uploaded.
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The backend restarts on the same port the app already uses; login runs again because the
        // new server starts without the earlier token.
        server = BackendStub.start(server.port());
        login();
        click(tabs.getView().findViewById(R.id.rl_4));
        settle(tabs.getActivity());
        View row = tab(tabs, 103).getChildAt(0);
        assertEquals("粤B12345", ((TextView) row.findViewById(R.id.tv5)).getText().toString());
        click(row.findViewById(R.id.tvUpload));
        assertEquals("上传成功", lastToast());
        assertTrue(cached().isEmpty());
        // Uploading the last cached order hides the dot at once.
        assertEquals(View.GONE, dot.getVisibility());
        settle(tabs.getActivity());
        assertEquals(0, tab(tabs, 103).getAdapter().getItemCount());
        // Exactly one stored row carries the serial, so the upload did not create a duplicate.
        assertEquals(1, server.store.find("handmadeOrders", o -> serial(a).equals(Store.text(o, "signCardSerialNo"))).size());
    }

    @Test
    public void edit_storedOrderById_andCachedOrderByData() {
        login();
        HandMakeOrderFaBuActivity a = fabu("id", "1");
        assertEquals("手工单编辑", text(a, R.id.tv_title));
        assertEquals("城建集团", text(a, R.id.tv_XiangMuFang));
        assertEquals("渣土", text(a, R.id.tv_HuoWuLeiXing));
        // Stored prices are shown with two decimal places.
        assertEquals("35.50", text(a, R.id.et_YunJia));
        assertEquals("粤B12345", ((LicensePlateView) a.findViewById(R.id.plate)).getText());
        ((EditText) a.findViewById(R.id.et_YunJia)).setText("40");
        click(a.findViewById(R.id.tvSave));
        assertEquals("发布成功", lastToast());
        JsonObject row = server.store.first("handmadeOrders", o -> "1".equals(Store.text(o, "id")));
        assertEquals(40, row.get("transferPrice").getAsDouble(), 0.001);
        // Editing only the price keeps both existing credential image paths.
        assertEquals("hand/a1.jpg,hand/a2.jpg", Store.text(row, "credentialImg"));
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        // 本地订单(extra "data"): 先建图片适配器再填表, 不再崩溃
        HandmadeOrder local = new HandmadeOrder();
        local.setSignCardSerialNo("1714523400000001999");
        local.setProjectPartyName("中建八局");
        local.setLicensePlateNumber("粤B54321");
        local.setCredentialImg("hand/x1.jpg");
        HandMakeOrderFaBuActivity b = fabu("data", local);
        assertEquals("手工单编辑", text(b, R.id.tv_title));
        assertEquals("中建八局", text(b, R.id.tv_XiangMuFang));
        assertEquals("粤B54321", ((LicensePlateView) b.findViewById(R.id.plate)).getText());
        // A cached order with one image shows two items in the photo list.
        assertEquals(2, ((RecyclerView) b.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // the stored order could not be fetched: the pickers still fill the form
        server.route("/hand/getEditorOrderDetail", call -> {
            throw new BackendStub.Refusal(500, "网络错误");
        });
        HandMakeOrderFaBuActivity c = fabu("id", "1");
        // Even when the order detail request fails, the settlement picker still opens and fills
        // its field.
        click(c.findViewById(R.id.tv_JieSuanFangShi));
        pick("记账");
        assertEquals("记账", text(c, R.id.tv_JieSuanFangShi));
    }

    @Test
    public void scan_loadsConstructOrder_refusesOtherCodes() {
        login();
        HandMakeOrderFaBuActivity a = fabu(null, null);
        // Type 10 with both an id and a serial counts as a construction-side order, and the form
        // asks before loading it.
        scan(a, "http://qr.example/hand?t=10&id=C1&s=CS20240506001");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("扫描到施工端手工单，是否载入？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("手工单号：JS202405060001", text(a, R.id.tvShouGongDanHao));
        assertEquals("中建八局", text(a, R.id.tv_XiangMuFang));
        assertEquals("南湾回填点", text(a, R.id.tv_XieHuoDi));
        assertEquals("记账", text(a, R.id.tv_JieSuanFangShi));
        assertEquals("粤B12345", ((LicensePlateView) a.findViewById(R.id.plate)).getText());

        // A code of another type is refused with a toast and no dialog.
        scan(a, "http://qr.example/hand?t=3&s=CS20240506001");
        assertEquals("未扫描到施工方的手工单二维码或二维码信息不全，请重新扫码", lastToast());
        // A valid type with an unknown serial ends in a dialog rather than a toast.
        scan(a, "http://qr.example/hand?t=10&s=CS00000000000");
        assertEquals("您扫描的施工方手工单不存在或暂未上传，请联系相关人员",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void detail_byId_showsFieldsPhotosAndRemarks() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandMadeOrderDetailActivity.class).putExtra("id", "3");
        HandMadeOrderDetailActivity a = start(HandMadeOrderDetailActivity.class, intent);
        assertEquals("SG202405050003", text(a, R.id.tv_order_no));
        assertEquals("中建八局", text(a, R.id.tv_project_party));
        assertEquals("建筑垃圾", text(a, R.id.tv_cargo));
        assertEquals("现结", text(a, R.id.tv_settle_type));
        // The detail page adds a currency suffix to the two-decimal price.
        assertEquals("30.00元", text(a, R.id.tv_price));
        assertEquals("无效", text(a, R.id.tv_audit_status));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.gl_photos)).getChildCount());
        ViewGroup remarks = a.findViewById(R.id.ll_remarks);
        // Each remark is its own child view; the first holds the review note that marked the order
        // invalid.
        assertEquals(2, remarks.getChildCount());
        assertTrue(((TextView) remarks.getChildAt(0)).getText().toString().contains("凭证照片不清晰，判定无效"));
    }

    @Test
    public void pickerLists_fetchedWithoutAView_serveTheFormOffline() {
        // With a null view the presenter still fetches the three picker lists while the server is
        // up.
        HandMakeOrderFaBuPresenter presenter = new HandMakeOrderFaBuPresenter(null);
        presenter.getProjectParty();
        presenter.getCargoType();
        presenter.getUninstallPlace();
        server.stop();
        login();
        HandMakeOrderFaBuActivity a = fabu(null, null);
        click(a.findViewById(R.id.tv_HuoWuLeiXing));
        // After the server stops, the cargo picker still offers three types, so the lists fetched
        // earlier serve the form.
        assertEquals(3, find(latest(), ListView.class, null).getAdapter().getCount());
        pick("建筑垃圾");
        click(a.findViewById(R.id.tv_XiangMuFang));
        pick("中建八局");
        click(a.findViewById(R.id.tv_XieHuoDi));
        pick("南湾回填点");
        // Picking the project party fills the project name even offline.
        assertEquals("地铁6号线站点", text(a, R.id.tv_XiangMuMingCheng));
        assertEquals("南湾回填点", text(a, R.id.tv_XieHuoDi));
    }
}
