package com.renvedex.downcc;

import android.view.View;

import backend.BackendStub;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests: a fresh backend stand-in on this machine for each test, and the app's
 * requests run in line so that a click has its reply on screen when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected BackendStub server;

    @Before
    public void startStandIn() throws Exception {
        server = BackendStub.start();
        // ButterKnife ignores clicks until the main looper runs after the last one, in any test
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop();
        // screens left open by a test must not receive the next test's events
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Acts as the seeded driver (id "1", 13800000001) logged in with token "t1", as after a login. */
    protected void logInSeedDriver() {
        com.google.gson.JsonObject user = server.store.first("users", u -> "1".equals(backend.Store.text(u, "id")));
        user.addProperty("token", "t1");
        com.renvedex.downcc.util.SpUtil.put("SP_TOKEN", "t1");
        com.renvedex.downcc.entity.response.LoginEntity login = new com.renvedex.downcc.entity.response.LoginEntity();
        login.setToken("t1");
        login.setData(backend.BackendStub.GSON.fromJson(user, com.renvedex.downcc.entity.response.LoginEntity.DataBean.class));
        com.renvedex.downcc.util.SpUtil.saveObj2SP(login, "SP_LOGINENTITY");
    }

    /** Types the captcha the stand-in drew for phone into the open captcha popup and confirms it. */
    protected void enterCaptcha(String phone) {
        idle();
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String captcha = backend.Store.text(server.store.first("imgCodes", r -> phone.equals(backend.Store.text(r, "phone"))), "code");
        ((android.widget.EditText) popup.findViewById(R.id.et_captcha)).setText(captcha);
        popup.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    /** The SMS code the stand-in last sent to phone, as the phone would read it. */
    protected String smsCode(String phone) {
        return backend.Store.text(server.store.first("smsCodes", r -> phone.equals(backend.Store.text(r, "phone"))), "code");
    }

    /** The main screen, started as after a login, showing its tab at index (as a tap on the bottom bar does). */
    @SuppressWarnings("unchecked")
    protected static <T extends android.support.v4.app.Fragment> T mainTab(int index) {
        com.renvedex.downcc.ui.activity.MainActivity main = org.robolectric.Robolectric.setupActivity(com.renvedex.downcc.ui.activity.MainActivity.class);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_content);
        pager.setCurrentItem(index, false);
        idle();
        return (T) ((com.renvedex.downcc.ui.adapter.MainTabAdapter) pager.getAdapter()).getItem(index);
    }

    /** A page of the main screen's orders tab: 0 all, 1 hand-made, 2 exception pending, 3 offline. */
    @SuppressWarnings("unchecked")
    protected static <T extends android.support.v4.app.Fragment> T ordersPage(int page) {
        android.support.v4.app.Fragment tab = mainTab(3);
        android.support.v4.view.ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(page, false);
        idle();
        return (T) ((com.renvedex.downcc.ui.adapter.MyViewPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** Clicks a view and lets the main looper run, as after a real tap. */
    protected static void tap(android.view.View view) {
        view.performClick();
        idle();
    }

    /** From here to the test's end, collects what RxJava would otherwise only print: on a phone, a crash. */
    protected static java.util.List<Throwable> crashes() {
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        return crashes;
    }

    /** Pulls up the list that the view lies in to load its next page, as the refresh layout does at the list's end. */
    protected static void loadMore(View inList) {
        SmartRefreshLayout layout = refreshLayoutOf(inList);
        ((OnLoadMoreListener) ReflectionHelpers.getField(layout, "mLoadMoreListener")).onLoadMore(layout);
        idle();
    }

    /** Pulls the list that the view lies in down to load its first page again. */
    protected static void refresh(View inList) {
        SmartRefreshLayout layout = refreshLayoutOf(inList);
        ((OnRefreshListener) ReflectionHelpers.getField(layout, "mRefreshListener")).onRefresh(layout);
        idle();
    }

    /** The refresh layout itself, or the one that holds the view. */
    private static SmartRefreshLayout refreshLayoutOf(View view) {
        while (!(view instanceof SmartRefreshLayout)) {
            view = (View) view.getParent();
        }
        return (SmartRefreshLayout) view;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
