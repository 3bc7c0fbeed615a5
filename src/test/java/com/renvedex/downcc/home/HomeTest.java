/*
 * Exercises the home tab against the test backend's store: opening and refreshing, clock-in and
 * clock-out, taking demands by scan or from a row, the offline scan path, and actions on the
 * current order. Before every test, logInAndLocate logs the driver in and sets the location;
 * openHome then attaches the tab. The helpers click views or dialog rows and then idle the main
 * looper, so posted work and backend replies land before each assertion. Scans go straight into
 * HomeFragment.onActivityResult, and each result is checked both on screen and in the store rows
 * the screen wrote. later clears the take spacing before a test takes a second demand.
 */
package com.renvedex.downcc.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.MyApplication;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.ui.activity.cost.CostListActivity;
import com.renvedex.downcc.ui.activity.me.CheDuiListActivity;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.ui.activity.me.DaKaRecordActivity;
import com.renvedex.downcc.ui.activity.me.MyDemandActivity;
import com.renvedex.downcc.ui.activity.me.MyDemandDetailActivity;
import com.renvedex.downcc.ui.activity.order.OrderDetailActivity;
import com.renvedex.downcc.ui.fragment.HomeFragment;
import com.renvedex.downcc.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (tab 0 of MainActivity), attached here to a plain FragmentActivity, as the
 * logged-in seed driver at a located address.
 */
public class HomeTest extends StandInTest {

    /** The seed driver's order in progress (orders seed), current again when a newer one ends. */
    private static final String SEED_CURRENT = "订单号：YS2024050012";

    /**
     * Set by openHome; the tests read the activities the tab starts from it.
     */
    private FragmentActivity activity;
    /**
     * Set by openHome; every view lookup goes through its view.
     */
    private HomeFragment home;

    @Before
    public void logInAndLocate() {
        // Logs in first, then prepares the location. Its address is the one the tests later expect
        // on screen, in MyApplication.addressCurrent, in clock-in records and in an offline order.
        logInSeedDriver();
        AMapLocation fix = new AMapLocation("gps");
        fix.setAddress("深圳市南山区科苑路15号");
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        // Assigned before any test opens the tab, because the tab's location comes from this
        // object.
        AMapLocationClient.nextFix = fix;
    }

    /** The home tab of the main screen. */
    private void openHome() {
        // mainTab(0) returns the home fragment. Its activity is kept for the started-intent
        // checks.
        home = mainTab(0);
        activity = home.getActivity();
    }

    private TextView text(int id) {
        return home.getView().findViewById(id);
    }

    private void click(int id) {
        // Idling after the click lets the click's posted work and backend replies finish before
        // the caller asserts.
        home.getView().findViewById(id).performClick();
        idle();
    }

    private static void pick(String text) {
        // Walks the latest dialog's decor view to find its first ListView, which holds the rows to
        // choose from.
        ListView list = (ListView) find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on a prefix of each row's string form, so a row that begins with a plate or
            // a reason matches. The first match is clicked, with position and id both set to i.
            if (String.valueOf(list.getItemAtPosition(i)).startsWith(text)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Throwing here means a missing row fails the test instead of passing as a click that did
        // nothing.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search in child order. It returns the first view of the given type below group,
     * without testing group itself, or null when nothing matches.
     */
    private static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = type.isInstance(child) ? child : child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private void scan(String text) {
        // Delivers the result the scanner would return, with REQUEST_SCAN and RESULT_OK. The
        // scanned text is a demand id such as R1.
        home.onActivityResult(HomeFragment.REQUEST_SCAN, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text)));
        idle();
    }

    /** The app takes at most one demand per five seconds; a test's next take comes "later". */
    static void later() {
        // Storing zero as jiedan_time_milis puts the last take far in the past.
        SpUtil.put("jiedan_time_milis", 0L);
    }

    private JsonObject require(String id) {
        // The demand row in the store's requires table with this id; takes and cancels change its
        // counts.
        return server.store.first("requires", r -> id.equals(Store.text(r, "id")));
    }

    private JsonObject order() {
        // The last row of the orders table, which after a take is the order that take created.
        return server.store.table("orders").get(server.store.table("orders").size() - 1);
    }

    private RecyclerView demands() {
        // Laid out by hand, like the other list helpers, so the rows exist before they are read or
        // clicked.
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void open_showsLocationCarBannerClockInOrderAndDemands_refreshReloads() {
        openHome();
        assertEquals("深圳市南山区科苑路15号", text(R.id.tv_location).getText().toString());
        assertEquals("深圳市南山区科苑路15号", MyApplication.addressCurrent);
        assertEquals("粤B12345", text(R.id.tv_car).getText().toString());
        ViewPager banner = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.homeBannerView)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("今日考勤：未打卡", text(R.id.tv_kaoqin).getText().toString());
        // Before any take, the current order is the one from the orders seed.
        assertEquals(SEED_CURRENT, text(R.id.tv_order).getText().toString());
        RecyclerView list = demands();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("科技园三期", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gongdi)).getText().toString());

        JsonObject card = new JsonObject();
        card.addProperty("driverId", "1");
        // The record is dated today, so the refresh counts it as today's clock-in at 07:58.
        card.addProperty("upTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 07:58:00");
        server.store.insert("cardRecords", card);
        // Unpins R1 in the store; after the refresh a different site leads the list.
        require("R1").addProperty("isTop", 0);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh(0);
        // autoRefresh(0) starts the pull refresh with no delay. Two seconds of looper time then
        // run the refresh and its reloads.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("今日考勤：已上班（07:58）", text(R.id.tv_kaoqin).getText().toString());
        assertEquals("滨江花园工地", ((TextView) demands().getChildAt(0).findViewById(R.id.tv_gongdi)).getText().toString());

        // Shows the current order's loading site. The left button below marks the order as left
        // and moves store order 9012 to orderStatus 2.
        assertEquals("装货地：科技园南区 南山区科技南路18号", text(R.id.tv_zhuanghuodi).getText().toString());
        click(R.id.stv_operate_left);
        assertEquals("已确认离场", lastToast());
        assertEquals("已离场", text(R.id.stv_operate_left).getText().toString());
        assertEquals(2, server.store.first("orders", o -> "9012".equals(Store.text(o, "id"))).get("orderStatus").getAsInt());
    }

    @Test
    public void clockInWithChosenCar_thenClockOut() {
        openHome();
        click(R.id.tv_shangban);
        // Kept so that its car row and button can still be used after the car picker closes.
        Dialog work = ShadowDialog.getLatestDialog();
        assertEquals("张师傅", ((TextView) work.findViewById(R.id.tv_name)).getText().toString());
        work.findViewById(R.id.rl_car).performClick();
        idle();
        pick("粤B67890");
        // The picker's confirm copies the chosen plate back into the clock-in dialog.
        dialogClick(R.id.tv_confirm);
        assertEquals("粤B67890", ((TextView) work.findViewById(R.id.tv_car)).getText().toString());
        work.findViewById(R.id.btn_positive).performClick();
        idle();
        assertEquals("上班打卡成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_work_type)).getText().toString());
        assertEquals("粤B67890", text(R.id.tv_car).getText().toString());
        assertTrue(text(R.id.tv_kaoqin).getText().toString().startsWith("今日考勤：已上班"));
        // The newest cardRecords row is the one this clock-in wrote, holding the chosen plate and
        // the located address.
        JsonObject card = server.store.table("cardRecords").get(server.store.table("cardRecords").size() - 1);
        assertEquals("粤B67890", Store.text(card, "licensePlateNumber"));
        assertEquals("深圳市南山区科苑路15号", Store.text(card, "upLocation"));

        // Clocking in again by scan while already clocked in is refused with a toast.
        click(R.id.llSaoshangban);
        assertEquals("您已上班打卡，请先下班打卡", lastToast());
        click(R.id.tv_xiaban);
        assertEquals("下班打卡成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_work_type)).getText().toString());
        assertTrue(text(R.id.tv_kaoqin).getText().toString().startsWith("今日考勤：已下班"));
        // card is the object read before clock-out, so this expects the store to update that row
        // in place with the clock-out address.
        assertEquals("深圳市南山区科苑路15号", Store.text(card, "downLocation"));

        Activity records = Robolectric.setupActivity(DaKaRecordActivity.class);
        idle();
        // The records screen counts the clock-in and the clock-out as two punches today.
        assertEquals("今日打卡2次", ((TextView) records.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void scan_confirmsAndTakesTheDemand_fullDemandFails_unsignedContractOffersTheContract() {
        openHome();
        scan("R1");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("滨江花园工地", ((TextView) confirm.findViewById(R.id.tv_gongdi)).getText().toString());
        // Kept so its text can be compared after the dialog closes.
        TextView clock = confirm.findViewById(R.id.tv_time);
        dialogClick(R.id.btn_positive);
        assertEquals("接单成功", lastToast());
        // the dismissed dialog's clock stops
        String shown = clock.getText().toString();
        // Two seconds of looper time pass after the dismiss, and the text must stay the same.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(shown, clock.getText().toString());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_operate).getVisibility());
        assertEquals("订单号：" + Store.text(order(), "orderNum"), text(R.id.tv_order).getText().toString());
        // The take lowers R1's canReceiveOrder from 6 to 5.
        assertEquals(5, require("R1").get("canReceiveOrder").getAsInt());

        // For the full demand the test reads only the toast and presses no dialog button.
        scan("R3");
        assertEquals("该需求单车次已满", lastToast());

        // With no contract rows left, the next take meets the sign-first prompt. later clears the
        // spacing left by the R1 take.
        server.store.table("orderContracts").clear();
        later();
        scan("R2");
        dialogClick(R.id.btn_positive);
        assertEquals("请先签署运输合同", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The prompt's positive button opens the web view with Constant.contractSiJi as its link.
        dialogClick(R.id.btn_positive);
        Intent contract = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(com.renvedex.downcc.Constant.contractSiJi, contract.getStringExtra("link"));
    }

    @Test
    public void scanWithoutNetwork_keepsTheOrderOnThePhone() {
        openHome();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection when the scan arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        scan("R1");
        // Offline, the take is kept in preferences under ORDER_OFF with the demand id, plate and
        // address, and no order row reaches the store.
        OrderBean off = (OrderBean) SpUtil.getObjFromSP("ORDER_OFF");
        assertEquals("R1", off.getRequireId());
        assertEquals("粤B12345", off.getLicensePlateNumber());
        assertEquals("深圳市南山区科苑路15号", off.getReceiveOrderLocation());
        assertNull(server.store.first("orders", o -> "R1".equals(Store.text(o, "requireId"))));
    }

    @Test
    public void currentOrder_leaveThenDumpWithReceipt_detailAndDial() throws Exception {
        openHome();
        scan("R1");
        dialogClick(R.id.btn_positive);
        // The right action is refused until leaving is confirmed.
        click(R.id.stv_operate_right);
        assertEquals("请先确认离场", lastToast());
        click(R.id.stv_operate_left);
        assertEquals("已确认离场", lastToast());
        assertEquals("已离场", text(R.id.stv_operate_left).getText().toString());
        // Leaving sets notLeave to 1 on the demand.
        assertEquals(1, require("R1").get("notLeave").getAsInt());

        click(R.id.tv_order);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the newest order's id.
        assertEquals(Store.text(order(), "id"), detail.getStringExtra("id"));
        click(R.id.tv_people_phone);
        assertEquals("tel:13900000011", shadowOf(activity).getNextStartedActivity().getData().toString());

        click(R.id.tvDumpDone);
        // The dump action starts the image picker for a result. The answer below returns one
        // temporary three-byte file as the chosen receipt, packed as ImagePicker.RESULT_CODE_ITEMS
        // with EXTRA_RESULT_ITEMS.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File receipt = File.createTempFile("receipt", ".png");
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = receipt.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        idle();
        idle();
        assertEquals("卸货完成", lastToast());
        // After the dump the order stores completeStatus 1 and a non-empty pourSoilCertificate,
        // and the seeded order becomes current again.
        assertEquals(SEED_CURRENT, text(R.id.tv_order).getText().toString());
        assertEquals(1, order().get("completeStatus").getAsInt());
        assertTrue(Store.text(order(), "pourSoilCertificate").length() > 0);
    }

    @Test
    public void currentOrder_reportException_andCancelAnother() {
        openHome();
        scan("R1");
        dialogClick(R.id.btn_positive);
        click(R.id.tvYiChang);
        // Chooses the reason row by prefix in the dialog that tvYiChang opened.
        pick("道路拥堵");
        assertEquals("异常已提交", lastToast());
        // A reported exception stores completeStatus 2 with the reason name and hands the current
        // slot back to the seeded order.
        assertEquals(2, order().get("completeStatus").getAsInt());
        assertEquals("道路拥堵", Store.text(order(), "exceptionTypeName"));
        assertEquals(SEED_CURRENT, text(R.id.tv_order).getText().toString());

        later();
        scan("R2");
        dialogClick(R.id.btn_positive);
        // R2 starts at 12; the take leaves 11, and the cancel below restores 12.
        assertEquals(11, require("R2").get("canReceiveOrder").getAsInt());
        click(R.id.tvCancel);
        // The cancel asks for confirmation before it goes through.
        dialogClick(R.id.btn_positive);
        assertEquals("订单已取消", lastToast());
        assertEquals(12, require("R2").get("canReceiveOrder").getAsInt());
        assertEquals(SEED_CURRENT, text(R.id.tv_order).getText().toString());
    }

    @Test
    public void car_bindsTheChosenCar() {
        openHome();
        click(R.id.tv_car);
        pick("粤B67890");
        // Binding updates the tab, the login entity saved under SP_LOGINENTITY, and the vehicleId
        // of the users row with id 1.
        assertEquals("车辆绑定成功", lastToast());
        assertEquals("粤B67890", text(R.id.tv_car).getText().toString());
        assertEquals("粤B67890", ((LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY")).getData().getLicensePlateNumber());
        assertEquals("12", Store.text(server.store.first("users", u -> "1".equals(Store.text(u, "id"))), "vehicleId"));
    }

    @Test
    public void demands_takeFromTheRow_openDetailAndList() {
        openHome();
        RecyclerView list = demands();
        // Row 1 is R1. The success toast is read right after the row's stv_jiedan click, with no
        // dialog button pressed.
        list.getChildAt(1).findViewById(R.id.stv_jiedan).performClick();
        assertEquals("接单成功", lastToast());
        assertEquals("R1", Store.text(order(), "requireId"));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_operate).getVisibility());
        // Tapping the body of row 0 opens the detail screen for R2.
        demands().getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R2", detail.getStringExtra("id"));
        click(R.id.tv_more);
        assertEquals(MyDemandActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entries_fleetCostsAndPayee() {
        openHome();
        assertEquals("示例车队", text(R.id.tvCheDuiFang).getText().toString());
        click(R.id.tvCheDuiZhang);
        assertEquals("tel:13900000001", shadowOf(activity).getNextStartedActivity().getData().toString());
        click(R.id.llCheDui);
        assertEquals(CheDuiListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.llFeiYong);
        assertEquals(CostListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tvIamShouKuanRen);
        assertEquals(com.renvedex.downcc.Constant.agreementDaiShou, shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        // Nothing is left to start after the four started activities read above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
