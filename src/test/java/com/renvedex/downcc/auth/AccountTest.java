package com.renvedex.downcc.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.BannerBean;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.ui.activity.me.LogoffActivity;
import com.renvedex.downcc.ui.activity.me.ModifyPhoneActivity;
import com.renvedex.downcc.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AuthScreens {

    private static Activity open(Class<? extends Activity> screen) {
        // setup() runs create through resume; the idle after it lets replies posted to the main
        // looper reach the screen before any assertion.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private JsonObject driver() {
        // Reads the row again on each call, so assertions see the changes that the screen's
        // requests made to the store.
        return server.store.first("users", u -> "1".equals(Store.text(u, "id")));
    }

    @Test
    public void userInfo_newNameAndPhoneWithSmsCode() {
        Activity screen = open(ModifyPhoneActivity.class);
        assertEquals("13800000001", text(screen, R.id.tv_phone_current));
        assertEquals("张师傅", text(screen, R.id.et_name));
        type(screen, R.id.et_name, "张大师");
        type(screen, R.id.et_phone, "13900000002");
        click(screen, R.id.stv_code);
        // Takes the first captcha row whatever its phone, unlike enterCaptcha, which filters by
        // number.
        String captcha = Store.text(server.store.first("imgCodes", r -> true), "code");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_captcha)).setText(captcha);
        tapInPopup("确定");
        assertEquals("验证码已发送", lastToast());

        type(screen, R.id.et_code, Store.text(server.store.first("smsCodes", r -> true), "code"));
        click(screen, R.id.stv_operate);
        assertEquals("修改成功", lastToast());
        assertTrue(screen.isFinishing());
        LoginEntity saved = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        assertEquals("13900000002", saved.getData().getPhone());
        assertEquals("张大师", saved.getData().getName());
        assertEquals("13900000002", Store.text(driver(), "phone"));
        // The stored password is expected to keep exactly this value after name and phone change.
        assertEquals("dc119af62817b71b6933888e8595ebf3", Store.text(driver(), "password"));
    }

    @Test
    public void userInfo_refusesEmptyNameAndWrongCode() {
        Activity screen = open(ModifyPhoneActivity.class);
        type(screen, R.id.et_name, "");
        // The empty name is refused before any code check, so nothing reaches the store yet.
        click(screen, R.id.stv_operate);
        assertEquals("用户名不能为空", lastToast());
        type(screen, R.id.et_name, "张师傅");
        type(screen, R.id.et_phone, "13900000002");
        type(screen, R.id.et_code, "000000");
        click(screen, R.id.stv_operate);
        assertEquals("验证码错误", lastToast());
        // A wrong SMS code must leave the stored phone as seeded, even though a new number was
        // typed.
        assertEquals("13800000001", Store.text(driver(), "phone"));
    }

    /** The page of the account-deletion pager that holds this view. */
    private static View page(Activity screen, int id) {
        // Searches the pager's attached child views, not its adapter. So only pages the ViewPager
        // has already created (the current one and its offscreen neighbours) can be found. The
        // error message shows the id as its integer resource value.
        ViewGroup pager = (ViewGroup) screen.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds " + id);
    }

    private static TextView next(Activity screen, int pageId) {
        return (TextView) page(screen, pageId).findViewById(R.id.tvNext);
    }

    @Test
    public void logoff_refusedWhileInAFleet() {
        Activity screen = open(LogoffActivity.class);
        assertEquals("张师傅", text(screen, R.id.tvUserName));
        // The idle after this tap delivers the conditions reply, so the second page shows its
        // verdict before it is read.
        next(screen, R.id.tvUserName).performClick();
        idle();
        assertEquals("条件未满足，返回", next(screen, R.id.llCondition).getText().toString());
        assertTrue(find(page(screen, R.id.llCondition), "当前关联车队，请联系车队解除关联") != null);
        next(screen, R.id.llCondition).performClick();
        assertTrue(screen.isFinishing());
        // The account stays enabled because no deletion request was sent.
        assertTrue(driver().get("enabled").getAsBoolean());
    }

    @Test
    public void logoff_conditionsMetStatementAgreedAccountDisabled() {
        // Removing the company link and every order of driver "1" is what lets the conditions page
        // report them as met.
        driver().remove("company");
        server.store.table("orders").removeIf(o -> "1".equals(Store.text(o, "driverId")));
        Activity screen = open(LogoffActivity.class);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        next(screen, R.id.tvUserName).performClick();
        idle();
        assertEquals("条件已满足，继续", next(screen, R.id.llCondition).getText().toString());
        next(screen, R.id.llCondition).performClick();
        idle();
        // Index 2 is the third page, the statement page with the checkbox.
        assertEquals(2, pager.getCurrentItem());

        TextView submit = next(screen, R.id.checkBox);
        assertFalse(submit.isEnabled());
        page(screen, R.id.checkBox).findViewById(R.id.tvStatement).performClick();
        // Tapping the statement link starts a screen that carries the statement as a BannerBean
        // extra. started() consumes that intent.
        BannerBean statement = (BannerBean) started(screen).getSerializableExtra("BannerBean");
        assertEquals("注销协议", statement.getBannerName());
        page(screen, R.id.checkBox).findViewById(R.id.checkBox).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("您的注销申请已提交", lastToast());
        assertEquals(3, pager.getCurrentItem());
        // SpUtil.get returns the default "none" here, which shows the saved token was removed.
        assertEquals("none", SpUtil.get("SP_TOKEN", "none"));
        assertFalse(driver().get("enabled").getAsBoolean());

        // idleFor moves the paused main looper's clock on by one second. This runs the delayed
        // work that starts the login screen; without it, no start would be recorded yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent login = started(screen);
        assertEquals("com.renvedex.downcc.ui.activity.login.LoginActivity", login.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
