/*
 * Collects the registration fields, checks them locally and sends them through RegisterPresenter.
 * Asking for an SMS code first validates the phone, then opens an image captcha popup whose
 * confirmed text goes with the request. Each request shows a progress indicator, and every result
 * callback hides it and toasts the server's msg or the error text; only a successful registration
 * closes the screen.
 */
package com.renvedex.downcc.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.ui.activity.login.presenter.RegisterPresenter;
import com.renvedex.downcc.ui.activity.login.view.IRegisterView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MD5Util;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.pop.PhotoCaptchaPopupView;

/**
 * 注册: 姓名、手机号、短信验证码(类型 1)、密码、车牌号
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_plate)
    EditText et_plate;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        tv_title.setText("注册");
    }

    @OnClick({R.id.iv_left, R.id.stv_code, R.id.stv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.stv_code:
                getCode();
                break;
            case R.id.stv_register:
                register();
                break;
            default:
                break;
        }
    }

    /**
     * The phone is trimmed and checked for emptiness, then for format; either failure stops before
     * the popup opens.
     */
    private void getCode() {
        final String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        if (!CommonUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showShort("手机号码无效");
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new PhotoCaptchaPopupView(this, phone, "", "") {
                    @Override
                    public void onPositive(PhotoCaptchaPopupView dialog, String content) {
                        showProgress("");
                        // The entered captcha text is sent as imgCode, together with the phone
                        // captured when the popup opened rather than one read again from the
                        // field.
                        mPresenter.getCode(phone, content, 1);//1为 注册
                    }

                    @Override
                    public void onNegative(PhotoCaptchaPopupView dialog) {
                    }
                })
                .show();
    }

    private void register() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String plate = et_plate.getText().toString().trim();
        // Checks run in order and only the first failure is toasted, so an empty name hides any
        // later problem.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("手机号不能为空");
        } else if (!CommonUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showShort("手机号码无效");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("验证码不能为空");
        } else if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShort("密码为6-20位数字或字母组合");
        } else if (TextUtils.isEmpty(plate)) {
            ToastUtil.showShort("请输入车牌号");
        } else {
            showProgress("");
            // The password is hashed with MD5Util using "#" before it leaves the activity, in the
            // same form the login and reset presenters document.
            mPresenter.register(name, phone, code, MD5Util.md5(password, "#"), plate);
        }
    }

    @Override
    public void onCodeSuccess(CommonResponse response) {
        hideProgress();
        // The code request keeps the screen open so the user can type the code.
        ToastUtil.showShort(response.getMsg());
    }

    @Override
    public void onSuccess(CommonResponse response) {
        hideProgress();
        ToastUtil.showShort(response.getMsg());
        // Registration succeeded, so the screen closes after showing the server's message.
        finish();
    }

    @Override
    public void onFails(String message) {
        hideProgress();
        ToastUtil.showShort(message);
    }
}
