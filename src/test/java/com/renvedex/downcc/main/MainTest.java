/*
 * Tests MainActivity and its tabs for the logged-in driver. It covers start-up checks, the
 * bottom-bar dot, the scan tab and scan button, the orders tab's search, and the me tab with
 * logout. Preferences stored before setupActivity decide what start-up does, so a test seeds them
 * first. texts and started read the on-screen text and the next started activity for the
 * assertions.
 */
package com.renvedex.downcc.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.service.OffOrderService;
import com.renvedex.downcc.ui.activity.MainActivity;
import com.renvedex.downcc.ui.activity.login.LoginActivity;
import com.renvedex.downcc.ui.activity.me.BankAddActivity;
import com.renvedex.downcc.ui.activity.me.IdAuthFirstActivity;
import com.renvedex.downcc.ui.activity.order.HandMakeOrderFaBuActivity;
import com.renvedex.downcc.ui.fragment.MineFragment;
import com.renvedex.downcc.ui.fragment.OrderNewFragment;
import com.renvedex.downcc.util.SharedPrefrenceUtil;
import com.renvedex.downcc.util.SpUtil;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends StandInTest {

    @Before
    public void logIn() {
        logInSeedDriver();
    }

    /**
     * Collects, depth-first, the text of every TextView whose own visibility is VISIBLE, including
     * subclasses such as EditText and Button. A parent's visibility is not consulted.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when no activity has been started since the last read.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mainScreen_tabsPrefetchCertificationDotAndScan() {
        // A pending certification flag and a saved offline order are stored before start, to bring
        // up the certification screen and the order dot.
        SharedPrefrenceUtil.put("CACHE_KEY_SHOULD_RENZHENG", "1");
        SpUtil.saveObj2SP(new OrderBean(), "ORDER_OFF");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(IdAuthFirstActivity.class.getName(), started(main));
        // Start-up opens IdAuthFirstActivity, sets the flag back to "0" and saves a value under
        // key_handmade_project_party_list.
        assertEquals("0", SharedPrefrenceUtil.get("CACHE_KEY_SHOULD_RENZHENG", ""));
        assertNotNull(SharedPrefrenceUtil.get("key_handmade_project_party_list", null));

        // Bottom-bar item 3. The second child of its first child is the dot, which shows while an
        // order is saved under ORDER_OFF.
        ViewGroup orderItem = (ViewGroup) ((BottomBarLayout) main.findViewById(R.id.bottom_bar)).getChildAt(3);
        View dot = ((ViewGroup) orderItem.getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, dot.getVisibility());

        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2, false);
        idle();
        // Moving the pager to page 2 without animation opens the scan tab, which shows its opening
        // message.
        assertEquals("正在打开扫码页面", ((TextView) main.findViewById(R.id.tv)).getText().toString());

        main.onNetChange(1);
        // A network change starts OffOrderService.
        assertEquals(OffOrderService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        // Granting camera and storage first lets ibQr start ScanKitActivity directly.
        shadowOf(main).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.ibQr));
        assertEquals(ScanKitActivity.class.getName(), started(main));
    }

    @Test
    public void ordersTab_searchesTheCurrentListAndOpensHandMadeEntry() {
        android.support.v4.app.Fragment all = ordersPage(0);
        OrderNewFragment tab = (OrderNewFragment) all.getParentFragment();
        // Two seconds of looper time let the page load its list before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(texts(all.getView()).contains("暂无数据"));
        ((EditText) tab.getView().findViewById(R.id.et_search)).setText("没有这个工地");
        tap(tab.getView().findViewById(R.id.tv_search));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // A search term that no row matches leaves the page showing the empty-state text.
        assertTrue(texts(all.getView()).contains("暂无数据"));
        tap(tab.getView().findViewById(R.id.tv_add));
        assertEquals(HandMakeOrderFaBuActivity.class.getName(), started(tab.getActivity()));
        assertEquals(4, ((android.support.design.widget.TabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void meTab_showsDriverAndCentreOpensScreensAndLogsOut() {
        MineFragment tab = mainTab(4);
        idle();
        assertEquals("张师傅", ((TextView) tab.getView().findViewById(R.id.tv_name)).getText().toString());
        // Balance, ticket and credit come from the seeded account.
        assertEquals("1360", ((TextView) tab.getView().findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("105", ((TextView) tab.getView().findViewById(R.id.tv_ticket)).getText().toString());
        assertEquals("95", ((TextView) tab.getView().findViewById(R.id.tv_credit)).getText().toString());
        tap(tab.getView().findViewById(R.id.tv_bank));
        assertEquals(BankAddActivity.class.getName(), started(tab.getActivity()));
        tap(tab.getView().findViewById(R.id.tv_logout));
        assertEquals(LoginActivity.class.getName(), started(tab.getActivity()));
        // Logout opens LoginActivity, leaves a null token in the saved login entity and empties
        // SP_TOKEN.
        assertNull(((LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY")).getToken());
        assertEquals("", SpUtil.get("SP_TOKEN", ""));
    }
}
