/*
 * Robolectric tests drive the transport-order screens against a test `server` whose store they
 * seed, reroute and read back. Each test starts as user "1" with token "t1" in both the store and
 * SpUtil, and RxAndroid's main scheduler is pointed at the main looper, so a reply only arrives
 * when `settle()` advances that looper. Screens opened through `open()` go into `screens` so that
 * `closeScreens` can tear them down, and a `Dots` counter listens on the default EventBus for the
 * whole test. Results are read through RecyclerView adapters, dialogs from ShadowDialog, toasts
 * via `lastToast()` and started activities or services from the shadow application's queue.
 */
package com.renvedex.downcc.orders;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.bluetooth.BtService;
import com.renvedex.downcc.bluetooth.SearchBluetoothActivity;
import com.renvedex.downcc.bluetooth.base.AppInfo;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.service.OffOrderService;
import com.renvedex.downcc.ui.activity.order.OrderDetailActivity;
import com.renvedex.downcc.ui.activity.order.presenter.OrderPresenter;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.ui.fragment.OrderAllFragment;
import com.renvedex.downcc.ui.fragment.OrderDaiChuLiFragment;
import com.renvedex.downcc.ui.fragment.OrderYiWanChengFragment;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.widget.dialog.YiChangDialog;


import backend.BackendStub;
import backend.Store;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The transport orders: the three order lists (on the main screen's orders tab), the detail, the offline upload (screen and service), the reply popups,
 * Bluetooth printing and the presenter's order-taking rules, against the backend stand-in.
 */
public class OrdersTest extends StandInTest {

    /** Counts the dot events, as MainActivity would receive them. */
    public static class Dots {
        /**
         * Starts at zero in each test because `driverLoggedIn` registers a new instance; tests
         * read it only after settling, since delivery happens on the thread that posts.
         */
        int count;

        @Subscribe
        public void on(UpdateDotEvent event) {
            count++;
        }
    }

    /**
     * Holds every controller `open()` built, in opening order;
     * `offlineUpload_waitsForAnAddressThenUploads` depends on that order when it takes entry 0 as
     * the detail screen.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Dots dots = new Dots();
    private Application app;

    /**
     * Part of this setup is static state (AppInfo, AMapLocationClient, the default EventBus) that
     * would otherwise carry over from earlier tests, so it is reset here before each one.
     */
    @Before
    public void driverLoggedIn() {
        // OrderPresenter subscribes before it attaches its view: deliver on the main looper as a phone does.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // The token must be set in the store and in SpUtil alike;
        // `allOrders_retryPagingFiltersAndDetail` breaks that match on purpose to get a refused
        // first load.
        server.store.first("users", u -> "1".equals(Store.text(u, "id"))).addProperty("token", "t1");
        SpUtil.put("SP_TOKEN", "t1");
        app = RuntimeEnvironment.getApplication();
        // An empty address means no printer has been chosen yet, which the print test relies on to
        // reach the device chooser.
        AppInfo.btAddress = "";
        // A null fix keeps the location client from reporting any position until a test sets one.
        AMapLocationClient.nextFix = null;
        EventBus.getDefault().register(dots);
    }

    /**
     * Each screen is moved through pause, stop and destroy in that order, as a phone would do on
     * leaving it.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Without this, the bus would keep delivering dot events to this test's counter during
        // later tests.
        EventBus.getDefault().unregister(dots);
    }

    /**
     * A first load with an expired token shows the re-login toast and the retry text; after the
     * token is restored, a tap on the retry reloads page 1 (10 rows), and load-more adds the last
     * 2 (12). A keyword event for tab 10 narrows the list to 6, one for tab 0 changes nothing, a
     * June time range empties it, and a pull to refresh brings the 6 back.
     */
    @Test
    public void allOrders_retryPagingFiltersAndDetail() {
        SpUtil.put("SP_TOKEN", "expired");
        Fragment list = page(0);
        assertEquals("登录已失效，请重新登录", lastToast());
        SpUtil.put("SP_TOKEN", "t1");
        ((View) shownText(list.getView(), "网络错误，点击重试").getParent()).performClick();
        settle();
        assertEquals(10, rows(list).getAdapter().getItemCount());
        loadMore(rows(list));
        settle();
        assertEquals(12, rows(list).getAdapter().getItemCount());

        EventBus.getDefault().post(new TimeEvent("ORDER_KEYWORD", 10, null, null, "前海"));
        settle();
        assertEquals(6, rows(list).getAdapter().getItemCount());
        // the cost list's own tab 0 search is not for this list
        EventBus.getDefault().post(new TimeEvent("ORDER_KEYWORD", 0, null, null, "南山"));
        settle();
        assertEquals(6, rows(list).getAdapter().getItemCount());
        EventBus.getDefault().post(new TimeEvent("ORDER_TIME", 10, "2024-06-01", "2024-06-30", null));
        settle();
        shownText(list.getView(), "暂无数据");
        refresh(rows(list));
        settle();
        assertEquals(6, rows(list).getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9011", detail.getStringExtra("id"));
    }

    /**
     * The first route refuses every request with a 500, so one load-more on the all list fails.
     * The second route records which page each request asks for and answers with a null body. Both
     * lists asking for page 2 shows the failed page was not skipped, and the unchanged counts (10
     * and 2) with no crashes show a null page leaves the rows alone.
     */
    @Test
    public void loadMore_failedPageIsAskedAgain_nullPageKeepsTheRows() {
        Fragment all = page(0);
        Fragment pending = page(2);
        server.route("/order/getOrder", call -> {
            throw new BackendStub.Refusal(500, "网络错误");
        });
        loadMore(rows(all));
        settle();
        List<Integer> asked = new ArrayList<>();
        server.route("/order/getOrder", call -> {
            asked.add(call.json().get("page").getAsInt());
            return null;
        });
        List<Throwable> crashes = crashes();
        loadMore(rows(all));
        settle();
        loadMore(rows(pending));
        settle();
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(Arrays.asList(2, 2), asked);
        assertEquals(10, rows(all).getAdapter().getItemCount());
        assertEquals(2, rows(pending).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderRow_reusedForAnOrderWithoutIcons_showsNone() {
        // The stored order is changed before `page(0)` loads, so the list receives 9010 without
        // the completion and pay-now flags.
        JsonObject plain = serverOrder("9010");
        plain.addProperty("orderStatus", 3);
        plain.addProperty("completeStatus", 0);
        plain.remove("isMoneyNow");
        RecyclerView list = rows(page(0));
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound twice, first to an order that shows icons and then to one that has
        // none, to check that the second bind clears both drawables.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0); // 9012: taken, on account
        adapter.bindViewHolder(row, 2); // 9010
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_order_state)).getDrawable());
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_order_pay)).getDrawable());
    }

    /**
     * The pending list starts with 2 rows, 9011 first. A time filter sent to tab 10 leaves it
     * unchanged, and the same day sent to tab 12 cuts it to 1, so this list reacts only to tab 12.
     */
    @Test
    public void exceptionPendingOrders_onlyCompleteStatus2AndTheirOwnTab() {
        Fragment list = page(2);
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("9011", detailIdOfRow(list, 0));
        EventBus.getDefault().post(new TimeEvent("ORDER_TIME", 10, "2024-05-12", "2024-05-12", null));
        settle();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        EventBus.getDefault().post(new TimeEvent("ORDER_TIME", 12, "2024-05-12", "2024-05-12", null));
        settle();
        assertEquals(1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void offlineOrderList_showsTheStoredOrder() {
        // The stored offline order appears only after `onResume`, which is why that call comes
        // right after `saveObj2SP`.
        Fragment list = page(3);
        shownText(list.getView(), "暂无数据");
        SpUtil.saveObj2SP(offlineOrder(), "ORDER_OFF");
        list.onResume();
        settle();
        row(list, 0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("9012", detail.getStringExtra("id"));
        // The row passes the whole stored bean as "offOrderBean" along with its id, and that bean
        // is what the detail screen later uploads.
        assertEquals("YS2024050012", ((OrderBean) detail.getSerializableExtra("offOrderBean")).getOrderNum());
    }

    /**
     * Besides the shown fields and images, tapping the second photo opens a preview at position 1
     * holding both images.
     */
    @Test
    public void detail_showsTheOrderPhotosAndLogs() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", "9011"));
        assertEquals("已完成", text(detail, R.id.tv_state));
        assertEquals("异常完成", text(detail, R.id.tv_yichang_result));
        assertEquals("YS2024050011", text(detail, R.id.tv_number));
        assertEquals("消纳场满了，改卸二号场", text(detail, R.id.tv_yichang_beizhu_siji));
        assertEquals("运费由 320.00 改为 300.00", text(detail, R.id.tv_modify_record));
        assertEquals("司机接单", text(detail, R.id.tv_modify_record2));
        assertEquals(R.mipmap.ic_yishangchuan, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_daotu).getVisibility());
        RecyclerView photos = detail.findViewById(R.id.recyclerView_phone);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView_phone_yichang)).getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        assertEquals(2, ((List<?>) preview.getSerializableExtra("extra_image_items")).size());

        // left before its reply comes: the reply reaches no screen
        TestScheduler replies = new TestScheduler();
        // From here on, replies wait on a TestScheduler until `triggerActions`, so the second
        // detail screen is destroyed while its request is still pending; the test passes when
        // delivering that late reply throws nothing.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> replies);
        // This screen is not put in `screens` because it is already destroyed.
        Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("id", "9011")).setup().pause().stop().destroy();
        replies.triggerActions();
    }

    /**
     * Location permission and an enabled GPS provider let locating start. A tap before any fix
     * only shows the locating toast; once a fix with an address has arrived, the tap opens a
     * confirm dialog. Confirming uploads the order with that address as `completeLocation`, clears
     * "ORDER_OFF", posts exactly one dot event and finishes the screen.
     */
    @Test
    public void offlineUpload_waitsForAnAddressThenUploads() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SpUtil.saveObj2SP(offlineOrder(), "ORDER_OFF");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", "9012").putExtra("offOrderBean", offlineOrder()));
        TextView upload = detail.findViewById(R.id.tv_right);
        assertEquals("上传", upload.getText().toString());
        upload.performClick();
        assertEquals("正在定位中...", lastToast());
        // a photo preview covered the screen before the first fix: locating starts again on return
        screens.get(0).pause().stop().restart().start().resume();

        AMapLocation fix = new AMapLocation("gps");
        fix.setAddress("深圳市南山区大铲湾");
        AMapLocationClient.nextFix = fix;
        // The first fix is set only after the screen has restarted, so this checks that locating
        // was started again on return.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the next fix of the 3 s interval
        upload.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否上传订单?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_positive).performClick();
        settle();
        assertEquals("订单上传成功", lastToast());
        assertNull(SpUtil.getObjFromSP("ORDER_OFF"));
        assertEquals(1, dots.count);
        assertTrue(detail.isFinishing());
        JsonObject stored = serverOrder("9012");
        assertEquals(3, stored.get("orderStatus").getAsInt());
        assertEquals("深圳市南山区大铲湾", Store.text(stored, "completeLocation"));
    }

    /**
     * The service uploads the stored order by itself, and the `completeTime` it sends comes from
     * the bean (10:00), not from the clock; the count is only asked to be positive here, not
     * exactly 1.
     */
    @Test
    public void offOrderService_uploadsTheWaitingOrder() {
        SpUtil.saveObj2SP(offlineOrder(), "ORDER_OFF");
        runIntentService(OffOrderService.class, new Intent(app, OffOrderService.class));
        assertNull(SpUtil.getObjFromSP("ORDER_OFF"));
        assertTrue(dots.count > 0);
        assertEquals("2024-05-13 10:00:00", Store.text(serverOrder("9012"), "completeTime"));
    }

    /**
     * Only the first pending row shows the reply button. Its popup shows the amount before and
     * after (320.00, 300.00). A refusal with no reason is stopped by the length rule; with a
     * reason it is sent, toasted and the popup closes. The history dialog then has 2 entries, with
     * the new refusal at position 0.
     */
    @Test
    public void reply_submitsFromThePopupAndShowsInHistory() {
        Fragment list = page(2);
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvPiFu).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvPiFu).getVisibility());
        row.findViewById(R.id.tvPiFu).performClick();
        settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("320.00", ((TextView) popup.findViewById(R.id.tv_bef_amount)).getText().toString());
        assertEquals("300.00", ((TextView) popup.findViewById(R.id.tv_aft_amount)).getText().toString());
        popup.findViewById(R.id.tv_refuse).performClick();
        assertEquals("拒绝原因长度为1-100位字符", lastToast());
        ((EditText) popup.findViewById(R.id.et_content)).setText("金额与磅单不符");
        popup.findViewById(R.id.tv_refuse).performClick();
        settle();
        assertEquals("批复成功", lastToast());
        assertFalse(popup.isShowing());

        row.findViewById(R.id.tvHistory).performClick();
        settle();
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(2, history.getAdapter().getItemCount());
        String newest = ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number)).getText().toString();
        assertTrue(newest, newest.contains("车队方批复\n拒绝：金额与磅单不符"));
    }

    /**
     * Three taps on the print button show three stages: with no Bluetooth support it asks to turn
     * Bluetooth on; with the adapter on and one bonded printer but no chosen address, it asks for
     * a device and opens the chooser, whose first item stores the address and closes; after that
     * it starts BtService with the test-print action.
     */
    @Test
    public void print_needsBluetoothAndAPrinterThenWritesTheReceipt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        open(OrderDetailActivity.class, new Intent().putExtra("id", "9011")).findViewById(R.id.stv_operate_right).performClick();
        assertEquals("请打开蓝牙...", lastToast());

        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("id", "9011"));
        detail.findViewById(R.id.stv_operate_right).performClick();
        assertEquals("请连接蓝牙设备...", lastToast());
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchBluetoothActivity.class.getName(), search.getComponent().getClassName());
        SearchBluetoothActivity chooser = open(SearchBluetoothActivity.class, search);
        ((ListView) chooser.findViewById(R.id.lv_device)).performItemClick(null, 0, 0);
        assertEquals("00:11:22:33:44:55", AppInfo.btAddress);
        assertTrue(chooser.isFinishing());

        detail.findViewById(R.id.stv_operate_right).performClick();
        Intent print = shadowOf(app).getNextStartedService();
        assertEquals("action_print_test", print.getAction());
        runIntentService(BtService.class, print);
        assertEquals("打印完成", lastToast());
        // The receipt is read back from the output sink of a shadow socket on the same printer
        // device and decoded as GBK, the charset the receipt is checked in.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        InputStream written = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[written.available()];
        written.read(bytes);
        String receipt = new String(bytes, Charset.forName("GBK"));
        assertTrue(receipt.startsWith("\u001b@"));
        assertTrue(receipt, receipt.contains("订单编号：YS2024050011") && receipt.contains("订单状态：已完成"));
    }

    /**
     * The proxy view turns each call into "name", "name:arg0" or "name:arg0:arg1", so one list
     * records the order of callbacks. A successful take marks request 8001 as taken by user "1".
     */
    @Test
    public void takingAnOrder_fiveSecondBlockAndContractCodes() {
        List<String> calls = new ArrayList<>();
        IOrderView view = (IOrderView) Proxy.newProxyInstance(IOrderView.class.getClassLoader(), new Class[]{IOrderView.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : ":" + args[0] + (args.length > 1 ? ":" + args[1] : ""))));
        OrderPresenter presenter = new OrderPresenter();
        presenter.onCreate();
        presenter.attachView(view);
        presenter.createOrder("深圳市南山区科技园", "8001", "粤B12345");
        settle();
        assertTrue(calls.toString(), calls.get(0).startsWith("onCreateOrderSuccess"));
        assertEquals("1", Store.text(server.store.first("requires", r -> "8001".equals(Store.text(r, "id"))), "takenBy"));
        // Repeating the take at once is refused within the same call, before any reply, so this
        // assertion needs no settle.
        presenter.createOrder("深圳市南山区科技园", "8001", "粤B12345");
        assertEquals("onFails:五秒内不允许重复接单，请稍后重试", calls.get(1));

        // Moving the last-take time back 6000 ms gets past the five-second block, and the unsigned
        // first contract then produces the sign-first callback with code 3003 as its second
        // argument.
        SpUtil.put("jiedan_time_milis", System.currentTimeMillis() - 6000);
        server.store.table("orderContracts").get(0).addProperty("signed", false);
        presenter.createOrder("深圳市南山区科技园", "8001", "粤B12345");
        settle();
        assertEquals("onSignContractFirst:请先签署运输合同:3003", calls.get(2));

        // the exception-completion dialog the home tab will use
        List<String> chosen = new ArrayList<>();
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        // The dialog shows the given situation text; tapping its complete button passes choice 2
        // and the typed description to `onPositive`.
        new YiChangDialog(host, "车辆故障", "爆胎") {
            @Override
            public void onNegative(YiChangDialog dialog) {
            }

            @Override
            public void onPositive(YiChangDialog dialog, int choose, String desc) {
                chosen.add(choose + ":" + desc);
            }
        }.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("车辆故障", ((TextView) dialog.findViewById(R.id.tv_qingkuang)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("已换胎");
        dialog.findViewById(R.id.tv_wancheng_yichang).performClick();
        assertEquals("2:已换胎", chosen.get(0));
    }

    // ---- helpers ----

    /** The order the phone kept while offline: 9012 taken, now finished. */
    private static OrderBean offlineOrder() {
        // A new bean is built on each call; tests use it both as the stored "ORDER_OFF" object and
        // as the intent extra.
        OrderBean bean = new OrderBean();
        bean.setId("9012");
        bean.setOrderNum("YS2024050012");
        bean.setWorkPlaceName("南山科技园工地");
        bean.setOrderStatus(3);
        bean.setCompleteStatus(1);
        bean.setAuditStatus(0);
        bean.setOffTime("2024-05-13 09:00:00");
        bean.setCompleteTime("2024-05-13 10:00:00");
        return bean;
    }

    private JsonObject serverOrder(String id) {
        // The first order in the store whose "id" matches; tests read it after requests and, in
        // one case, change it before a load.
        return server.store.first("orders", o -> id.equals(Store.text(o, "id")));
    }

    private static void settle() {
        // One second of main-looper time runs queued replies and any delays shorter than that.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // The class is set on the given intent, so callers pass a bare Intent with only extras;
        // `setup()` brings the screen up to resumed.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** A list of the main screen's orders tab. */
    private Fragment page(int page) {
        // Settles after getting the page so its first reply has been shown.
        Fragment fragment = ordersPage(page);
        settle();
        return fragment;
    }

    private static RecyclerView rows(Fragment list) {
        return list.getView().findViewById(R.id.recyclerView);
    }

    private static View row(Fragment list, int position) {
        // `findViewHolderForAdapterPosition` returns null for a position with no bound holder, so
        // this throws if the row is not laid out.
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private String detailIdOfRow(Fragment list, int position) {
        // Reads the next started activity from the shadow application, so this takes that intent
        // off the queue.
        row(list, position).performClick();
        return shadowOf(app).getNextStartedActivity().getStringExtra("id");
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown TextView with this text under root; fails when there is none. */
    private static View shownText(View root, String text) {
        View found = find(root, text);
        assertTrue("not shown: " + text, found != null);
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first and in child order, the first match wins; `isShown` excludes a TextView
        // hidden by itself or by any ancestor.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs an IntentService's work on its own thread to the end, then its replies on the main thread. */
    private static void runIntentService(Class<? extends android.app.Service> service, Intent intent) {
        // `startCommand` hands the intent to the service's own looper, which IntentService keeps
        // in the private field `mServiceLooper`; idling that looper runs the work to the end on
        // the test thread.
        android.app.Service running = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        shadowOf((Looper) ReflectionHelpers.getField(running, "mServiceLooper")).idle();
        // Replies the work posted back to the main looper run here.
        settle();
    }
}
