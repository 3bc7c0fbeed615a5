/*
 * Covers login against the test backend: the privacy popup, password and SMS-code login, their
 * refusals, password reset and the agreement links. start stores privacy acceptance before
 * launching LoginActivity so the popup stays away. The popup test instead launches without that
 * flag. A successful login is checked by MainActivity being started next and by what SpUtil holds,
 * and a refusal by the last toast.
 */
package com.renvedex.downcc.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.ui.activity.MainActivity;
import com.renvedex.downcc.ui.activity.login.ForgetPassWordActivity;
import com.renvedex.downcc.ui.activity.login.LoginActivity;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends StandInTest {

    private LoginActivity start() {
        // Must be stored before setupActivity, because the activity shows the popup or not as it
        // starts.
        SpUtil.put("isAcceptPrivacy", true);
        return Robolectric.setupActivity(LoginActivity.class);
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void privacyConsent_agreeStoresItAndDisagreeCloses() {
        // No acceptance is stored here, so the popup shows on start.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        android.widget.TextView content = popup.findViewById(R.id.tvContent);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // The popup text holds at least three ClickableSpans. The first one opens a web page with
        // a BannerBean extra.
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertTrue(links.length >= 3);
        links[0].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertNotNull(page.getSerializableExtra("BannerBean"));
        // Agreeing stores isAcceptPrivacy as true and closes the popup.
        tap(popup.findViewById(R.id.tvSure));
        assertTrue((boolean) SpUtil.get("isAcceptPrivacy", false));
        assertFalse(popup.isShowing());

        // Clearing the recorded latest dialog lets the null check below show that the next start
        // opens no popup at all.
        ShadowDialog.reset();
        Robolectric.setupActivity(LoginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        SpUtil.put("isAcceptPrivacy", false);
        LoginActivity second = Robolectric.setupActivity(LoginActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        // Disagreeing finishes the activity.
        assertTrue(second.isFinishing());
    }

    @Test
    public void passwordLogin_storesLoginAndOpensMain() {
        LoginActivity activity = start();
        type(activity, R.id.et_user, "13800000001");
        type(activity, R.id.et_password, "123456");
        tap(activity.findViewById(R.id.tv_login));
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login saves the login entity, copies its token to SP_TOKEN and saves the
        // driver's info under SP_ONESELFINFO.
        LoginEntity stored = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        assertEquals("张师傅", stored.getData().getName());
        assertEquals(stored.getToken(), SpUtil.get("SP_TOKEN", ""));
        assertNotNull(SpUtil.getObjFromSP("SP_ONESELFINFO"));

        // the password travels in the request body, not in the address
        String[] body = {""};
        // Replaces the login route to capture the request body and then fail the call with status
        // 500. The one-slot array lets the lambda write the body back, because a lambda can only
        // capture effectively final locals.
        server.route("/user/login", call -> {
            body[0] = call.text();
            throw new backend.BackendStub.Refusal(500, "失败");
        });
        tap(activity.findViewById(R.id.tv_login));
        assertTrue(body[0].contains("password="));
    }

    @Test
    public void passwordLogin_refusals() {
        LoginActivity activity = start();
        type(activity, R.id.et_user, "13800000001");
        tap(activity.findViewById(R.id.tv_login));
        // The refusals are checked in this order: empty password, a ten-digit phone number, wrong
        // password, and a disabled account.
        assertEquals("账号或者密码不能为空", lastToast());
        type(activity, R.id.et_user, "1380000000");
        type(activity, R.id.et_password, "123456");
        tap(activity.findViewById(R.id.tv_login));
        assertEquals("手机号码无效", lastToast());
        type(activity, R.id.et_user, "13800000001");
        type(activity, R.id.et_password, "654321");
        tap(activity.findViewById(R.id.tv_login));
        assertEquals("账号或密码错误", lastToast());
        // Disables the first users row in the store, then retries with the right password.
        server.store.table("users").get(0).addProperty("enabled", false);
        type(activity, R.id.et_password, "123456");
        tap(activity.findViewById(R.id.tv_login));
        assertEquals("该账号已注销", lastToast());
        // None of the refusals started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codeLogin_withTheSentSms() {
        LoginActivity activity = start();
        // tv_login_way switches the screen to code login.
        tap(activity.findViewById(R.id.tv_login_way));
        type(activity, R.id.et_phone, "13800000001");
        tap(activity.findViewById(R.id.stv_code));
        // enterCaptcha answers the captcha step for this phone, and smsCode then reads back the
        // code the backend sent to it.
        enterCaptcha("13800000001");
        assertEquals("验证码已发送", lastToast());
        type(activity, R.id.et_code, smsCode("13800000001"));
        tap(activity.findViewById(R.id.tv_login));
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPassword_newPasswordLogsInOldDoesNot() {
        ForgetPassWordActivity activity = Robolectric.setupActivity(ForgetPassWordActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        tap(activity.findViewById(R.id.stv_find));
        // Submitting before any code is entered is refused.
        assertEquals("验证码不能为空", lastToast());
        tap(activity.findViewById(R.id.stv_code));
        enterCaptcha("13800000001");
        ((EditText) activity.findViewById(R.id.et_code)).setText(smsCode("13800000001"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_password_again)).setText("newpass2");
        tap(activity.findViewById(R.id.stv_find));
        assertEquals("两个密码不匹配", lastToast());
        ((EditText) activity.findViewById(R.id.et_password_again)).setText("newpass1");
        // After a mismatched second password is refused, matching passwords reset it.
        tap(activity.findViewById(R.id.stv_find));
        assertEquals("密码重置成功", lastToast());

        LoginActivity login = start();
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.tv_login));
        // After the reset the old password is refused and the new one logs in.
        assertEquals("账号或密码错误", lastToast());
        type(login, R.id.et_password, "newpass1");
        tap(login.findViewById(R.id.tv_login));
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementAndPrivacyLinks_openTheirPages() {
        LoginActivity activity = start();
        tap(activity.findViewById(R.id.tv_xieyi));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The type extra picks the page: 1 for tv_xieyi and 2 for tv_yinsi.
        assertEquals(1, page.getIntExtra("type", 0));
        tap(activity.findViewById(R.id.tv_yinsi));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }
}
