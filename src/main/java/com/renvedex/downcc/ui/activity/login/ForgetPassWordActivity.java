/*
 * Resets a forgotten password. The user enters a phone number, confirms a captcha popup to request
 * a verification code, then submits that code with a new password typed twice. Each action is
 * checked locally first, then ForgetPassWordPresenter sends the request and answers through the
 * IForgetPassWordView callbacks, which close the progress dialog and show the server message. A
 * successful code request starts a 60-second TimeCount that locks the code button, and a
 * successful reset returns the user to LoginActivity.
 */
package com.renvedex.downcc.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.ui.activity.login.presenter.ForgetPassWordPresenter;
import com.renvedex.downcc.ui.activity.login.view.IForgetPassWordView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MD5Util;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.pop.PhotoCaptchaPopupView;
import com.lxj.xpopup.XPopup;

public class ForgetPassWordActivity extends BaseActivity<ForgetPassWordPresenter> implements IForgetPassWordView {

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_eye_again)
    ImageView iv_eye_again;
    @BindView(R.id.iv_eye_new)
    ImageView iv_eye_new;
    @BindView(R.id.stv_code)
    SuperTextView stv_code;

    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Locks the code button after a code is sent; it is created in initView and started only by
     * onCodeSuccess.
     */
    private TimeCount time; // 倒计时
    /**
     * These two flags record whether each password field shows plain text; both start hidden and
     * flip on every tap of the matching eye icon.
     */
    private boolean isOpenNew = false;
    private boolean isOpenAgain = false;

    @Override
    protected ForgetPassWordPresenter createPresenter() {
        return new ForgetPassWordPresenter(this);
    }

    @Override
    public void initView() {
        tv_title.setText("忘记密码");
        time = new TimeCount(60000, 1000);//初始化CountDownTimer,总时长1分钟，时间单位1秒

    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_password;
    }


    /**
     * One handler serves the back arrow, both eye icons, the get-code button and the submit
     * button, dispatched by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_eye_again,R.id.iv_eye_new,R.id.stv_code,R.id.stv_find})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_eye_new:
                toggleNewPasswordVisibility();
                break;
            case R.id.iv_eye_again:
                toggleAgainPasswordVisibility();
                break;
            case R.id.stv_code:
                getCode();
                break;
            case R.id.stv_find:
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and stops: phone
     * present, phone valid per CommonUtils, code present, password present, trimmed length 6 to 20
     * inclusive, and both entries equal after trimming. For example "abc12" (5 characters) is
     * rejected and a 20-character password passes. Only after every check passes is the progress
     * dialog shown and the request sent.
     */
    private void reset(){
        // Both phone checks look at the untrimmed text; only the value sent to the presenter is
        // trimmed.
        if(et_phone.getText().toString().isEmpty()){
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        if(!CommonUtils.isChinaPhoneLegal(et_phone.getText().toString())){
            ToastUtil.showShort("手机号码无效");
            return;
        }
        if(TextUtils.isEmpty(et_code.getText().toString().trim())){
            ToastUtil.showShort("验证码不能为空");
            return;
        }
        if(TextUtils.isEmpty(et_password.getText().toString().trim())){
            ToastUtil.showShort("新密码不能为空");
            return;
        }
        if(et_password.getText().toString().trim().length()<6||et_password.getText().toString().trim().length()>20){
            ToastUtil.showShort("密码为6-20位数字或字母组合");
            return;
        }
        if(!et_password.getText().toString().trim().equals(et_password_again.getText().toString().trim())){
            ToastUtil.showShort("两个密码不匹配");
            return;
        }
        showProgress("");
        // The new password is trimmed and passed through MD5Util.md5 with "#" before it is sent;
        // the phone and code are sent trimmed.
        mPresenter.resetPassword(et_phone.getText().toString().trim(),MD5Util.md5(et_password.getText().toString().trim(),"#"),et_code.getText().toString().trim());
    }
    /**
     * Checks the trimmed phone, then opens a captcha popup for it. The code request goes out only
     * when the user confirms the popup; cancelling does nothing.
     */
    private void getCode(){
        final   String  phone= et_phone.getText().toString().trim();
        if(phone.isEmpty()){
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        if(!CommonUtils.isChinaPhoneLegal(phone)){
            ToastUtil.showShort("手机号码无效");
            return;
        }

        new XPopup.Builder(this)
                .asCustom(new PhotoCaptchaPopupView(this,phone,"","") {
                    @Override
                    public void onPositive(PhotoCaptchaPopupView dialog, String content) {
                        Log.e(TAG,"输入的验证码:"+content);
                        showProgressCanDis("");
                        // This screen passes type 3, while LoginActivity passes 2 for its own code
                        // request.
                        mPresenter.getCode(phone,content,3);
                    }

                    @Override
                    public void onNegative(PhotoCaptchaPopupView dialog) {

                    }
                })
                .show();
    }
    /**
     * Flips isOpenNew and changes the icon and the transformation together:
     * PasswordTransformationMethod masks the text, and HideReturnsTransformationMethod shows it as
     * plain text.
     */
    private void toggleNewPasswordVisibility() {
        if (isOpenNew) {
            //隐藏
            isOpenNew = false;
            iv_eye_new.setImageResource(R.mipmap.ic_eye_close);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //显示
            isOpenNew = true;
            iv_eye_new.setImageResource(R.mipmap.ic_eye_open);
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Works the same way as the toggle above, for the confirm-password field and its own flag.
     */
    private void toggleAgainPasswordVisibility() {
        if (isOpenAgain) {
            //隐藏
            isOpenAgain = false;
            iv_eye_again.setImageResource(R.mipmap.ic_eye_close);
            et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //显示
            isOpenAgain = true;
            iv_eye_again.setImageResource(R.mipmap.ic_eye_open);
            et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
    /**
     * Runs when the code request succeeds: it closes the progress dialog, starts the resend
     * countdown and shows the server message. The timer never starts on failure, so the button
     * stays clickable.
     */
    @Override
    public void onCodeSuccess(CommonResponse commonResponse) {
        dialog.dismiss();
        time.start();
        ToastUtil.showShort(commonResponse.getMsg());
    }

    /**
     * After a successful reset, a new LoginActivity is started and this screen is finished, so
     * Back does not return here.
     */
    @Override
    public void onSuccess(CommonResponse commonResponse) {
        dialog.dismiss();
        ToastUtil.showShort(commonResponse.getMsg());
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Both requests share this failure path; it only closes the dialog and shows the message,
     * leaving the inputs and any running countdown as they are.
     */
    @Override
    public void onFails(String message) {
        dialog.dismiss();
        ToastUtil.showShort(message);
    }
    /**
     * Controls the resend label of stv_code; as an inner class it can use the activity's views and
     * resources directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the label text, the dark color and clickability when the 60 seconds run out.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            stv_code.setText("获取验证码");
            stv_code.setTextColor(getResources().getColor(R.color.color_0C0C0C));
            stv_code.setClickable(true);
        }

        /**
         * Each tick disables the button and shows the whole seconds left, using integer division;
         * for example, 45300 ms remaining shows 45.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            stv_code.setClickable(false);
            stv_code.setTextColor(getResources().getColor(R.color.color_C6C6C6));
            stv_code.setText(millisUntilFinished / 1000+"秒后重发");
        }
    }
}
