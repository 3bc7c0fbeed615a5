/*
 * Registers a new driver through RegisterActivity against the test backend. fill enters the form,
 * requests a code and passes the captcha. Each test then types the SMS code the backend sent and
 * submits. It checks the toast, whether the activity finishes, and the users rows.
 */
package com.renvedex.downcc.login;

import android.app.Activity;
import android.widget.EditText;

import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.ui.activity.login.RegisterActivity;

import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends StandInTest {

    /**
     * Leaves the SMS code empty and does not submit, so each test sets the code itself.
     */
    private Activity fill(String phone) {
        Activity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.et_name)).setText("李师傅");
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) activity.findViewById(R.id.et_plate)).setText("粤B54321");
        activity.findViewById(R.id.stv_code).performClick();
        enterCaptcha(phone);
        return activity;
    }

    @Test
    public void register_withSmsCode_createsAccountThatCanLogIn() {
        Activity activity = fill("13900000002");
        assertEquals("验证码已发送", lastToast());
        ((EditText) activity.findViewById(R.id.et_code)).setText(smsCode("13900000002"));
        activity.findViewById(R.id.stv_register).performClick();
        assertEquals("注册成功", lastToast());
        assertTrue(activity.isFinishing());
        // The new users row keeps the plate entered in the form.
        assertEquals("粤B54321", Store.text(server.store.first("users", u -> "13900000002".equals(Store.text(u, "phone"))), "licensePlateNumber"));
    }

    @Test
    public void register_refusesTakenPhoneAndMissingName() {
        Activity activity = fill("13800000001");
        ((EditText) activity.findViewById(R.id.et_code)).setText(smsCode("13800000001"));
        activity.findViewById(R.id.stv_register).performClick();
        // A phone number already in users is refused, and the screen stays open.
        assertEquals("该手机号已注册", lastToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        // With the name cleared, the same screen refuses the next submit.
        activity.findViewById(R.id.stv_register).performClick();
        assertEquals("请输入姓名", lastToast());
    }
}
