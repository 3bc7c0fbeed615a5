/*
 * Lets a logged-in user edit name, phone, password and licence plate, prefilled from the
 * LoginEntity cached by SpUtil under "SP_LOGINENTITY". Clicks arrive in onViewClicked: the code
 * button runs checkInput(0), shows an image-captcha popup and asks ResetPhonePresenter for an SMS
 * code, while submit runs modify(1), which needs a plate and a passing checkInput(1) before
 * calling updateUserInfo. The presenter answers through onCodeSuccess, onSuccess or onFails, and
 * onSuccess writes the edited values back into the cached entity before closing the screen.
 * checkInput also sets newPassword, which modify then sends, so the check has to run before the
 * request.
 */
package com.renvedex.downcc.ui.activity.me;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.byc.keyboard.LicensePlateView;
import com.byc.keyboard.PlateInputKeyBoardDialogUtils;
import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.ui.activity.login.presenter.ResetPhonePresenter;
import com.renvedex.downcc.ui.activity.login.view.IResetPhoneView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MD5Util;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.ClearableEditText;
import com.renvedex.downcc.widget.pop.PhotoCaptchaPopupView;
import com.lxj.xpopup.XPopup;

public class ModifyPhoneActivity extends BaseActivity<ResetPhonePresenter> implements IResetPhoneView {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_phone)
    ClearableEditText et_phone;
    @BindView(R.id.et_code)
    ClearableEditText et_code;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.stv_operate)
    SuperTextView stv_operate;
    @BindView(R.id.stv_code)
    SuperTextView stv_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone_current)
    TextView tv_phone_current;
    @BindView(R.id.plate)
    LicensePlateView plate;
    /**
     * Countdown that locks the code button after a code request succeeds; it is created in
     * initView and started only in onCodeSuccess.
     */
    private TimeCount time;
    /**
     * currentPhone is the cached phone, used to waive the code when the number is unchanged;
     * newPassword is set by checkInput to the hashed password, or to null when the password is
     * left unchanged.
     */
    private String currentPhone,newPassword;
    /**
     * Cached session object read in initView; onSuccess edits it and saves it back under the same
     * key.
     */
    private LoginEntity loginEntity;
    private PlateInputKeyBoardDialogUtils keyBoardDialogUtils;
    private boolean passwordVisible = false;//密码眼睛

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected ResetPhonePresenter createPresenter() {
        return new ResetPhonePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView() {
        tv_title.setText(getResources().getString(R.string.modify_userinfo));
        // 60000 ms in total with a tick every 1000 ms gives a 60-second lockout of stv_code.
        time = new TimeCount(60000, 1000);
        loginEntity=(LoginEntity)SpUtil.getObjFromSP("SP_LOGINENTITY");
        // Returning early leaves the fields empty and the plate keyboard unwired, but it also
        // guarantees getData() is non-null for the rest of the method.
        if (loginEntity==null){
            return;
        }
        if (loginEntity.getData()==null){
            return;
        }
        currentPhone=loginEntity.getData().getPhone();
        tv_phone_current.setText(currentPhone);
        et_name.setText(loginEntity.getData().getName());
        et_phone.setText(loginEntity.getData().getPhone());

        // The code row is shown only while the phone field has text, so clearing the number hides
        // it.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    ll_code.setVisibility(View.GONE);
                }else {
                    ll_code.setVisibility(View.VISIBLE);
                }
            }
        });

        // The keyboard dialog opens when the plate view is tapped; its finish listener only logs
        // the entered string.
        keyBoardDialogUtils=new PlateInputKeyBoardDialogUtils(this);
        keyBoardDialogUtils.setOnKeyboardFinishListener(new PlateInputKeyBoardDialogUtils.OnKeyboardFinishListener() {
            @Override
            public void onFinish(String string) {
                Log.e("input",string);
            }
        });
        //1.text字符设置-------------------
        plate.setTextSize(14);   //单独设置/输入字符大小
        plate.setTextColor(getResources().getColor(R.color.colorStyle)); //文本颜色
        plate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                keyBoardDialogUtils.show(plate);
            }
        });
        plate.setText(loginEntity.getData().getLicensePlateNumber());
    }

    @OnClick({R.id.iv_left, R.id.iv_eye,  R.id.stv_operate, R.id.stv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.iv_eye://切换密码可见
                togglePasswordVisibility();
                break;
            case R.id.stv_operate://提交
                // 1 makes checkInput require a code whenever the phone differs from the cached
                // one.
                modify(1);
                break;
            case R.id.stv_code://验证码
                // 0 skips the code check, because the code is what is being requested here.
                getCode(0);
                break;
        }
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false;
            iv_eye.setImageResource(R.mipmap.ic_eye_close);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisible = true;
            iv_eye.setImageResource(R.mipmap.ic_eye_open);
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 修改
     */
    private void modify(int codeFrom) {
        // The plate is checked before everything else, so an empty plate shows only its own toast
        // even if other inputs are also invalid.
        String plateNumber = plate.getText().trim();
        if (TextUtils.isEmpty(plateNumber)){
            ToastUtil.showLong("请输入车牌号");
            return;
        }
        if (checkInput(codeFrom)){
            showProgress("");
            // newPassword may be null here, which is how an unchanged password is sent.
            mPresenter.updateUserInfo(et_phone.getText().toString().trim(),et_name.getText().toString().trim(),et_code.getText().toString().trim(),newPassword,plateNumber);
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(int codeFrom) {
        // The whole form, password included, must pass before a code can be requested.
        if (checkInput(codeFrom)) {
            new XPopup.Builder(this)
                    .asCustom(new PhotoCaptchaPopupView(this, et_phone.getText().toString().trim(), "", "") {
                        @Override
                        public void onPositive(PhotoCaptchaPopupView popupView, String result) {
                            Log.e(BaseActivity.TAG, "输入的验证码:" + result);
                            showProgressCanDis("");
                            // The captcha answer and the phone go to the presenter together with
                            // 4; the countdown starts only if onCodeSuccess is called.
                            mPresenter.getCode(et_phone.getText().toString().trim(),result, 4);
                        }

                        @Override
                        public void onNegative(PhotoCaptchaPopupView popupView) {

                        }
                    }).show();
        }
    }

    /**
     * 验证
     */
    private boolean checkInput(int codeFrom) {
        // Checks run in the order name, password, phone, code; the first failure shows a toast and
        // returns false.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.showShort("用户名不能为空");
            return false;
        }
        // An empty field has length 0, so it fails the 6–20 check below and the method returns
        // false.
        if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            if (et_password.getText().toString().trim().length() < 6 || et_password.getText().toString().trim().length() > 20) {
                ToastUtil.showShort("密码为6-20位数字或字母组合");
                return false;
            }
        } else {
            // A field still holding the modify_password string counts as unchanged, so newPassword
            // is cleared to null.
            if (getResources().getString(R.string.modify_password).equals(et_password.getText().toString().trim())) {
                newPassword = null;
            } else {
                if (et_password.getText().toString().trim().length() < 6 || et_password.getText().toString().trim().length() > 20) {
                    ToastUtil.showShort("密码为6-20位数字或字母组合");
                    return false;
                }
                // For example "abc123" has length 6, passes, and its MD5Util.md5 result with "#"
                // becomes newPassword instead of the plain text.
                newPassword = MD5Util.md5(et_password.getText().toString().trim(), "#");
            }
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showShort("手机号不能为空");
            return false;
        } else {
            if (!CommonUtils.isChinaPhoneLegal(et_phone.getText().toString().trim())) {
                ToastUtil.showShort("手机号码无效");
                return false;
            }
        }
        if (codeFrom==1){
            // A phone equal to the cached one needs no code and falls through to true; if
            // currentPhone is null a code is always required.
            if (currentPhone!=null&&currentPhone.equals(et_phone.getText().toString().trim())){
            }else {
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtil.showShort("验证码不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCodeSuccess(CommonResponse response) {
        hideProgress();
        // The button is locked only after the server confirms the send, so a failed request leaves
        // it clickable.
        time.start();//发送验证码成功,开启计时
        ToastUtil.showShort(response.getMsg());
    }

    @Override
    public void onSuccess(CommonResponse response) {
        hideProgress();
        ToastUtil.showShort(response.getMsg());
        // Trimmed name and phone plus the plate text are written into the cached entity and saved,
        // so the next read of SP_LOGINENTITY returns the edited values.
        loginEntity.getData().setName(et_name.getText().toString().trim());
        loginEntity.getData().setPhone(et_phone.getText().toString().trim());
        loginEntity.getData().setLicensePlateNumber(plate.getText());
        SpUtil.saveObj2SP(loginEntity,"SP_LOGINENTITY");
        finish();
    }

    @Override
    public void onFails(String msg) {
        // The form is left as it was, so the user can correct it and retry.
        hideProgress();
        ToastUtil.showShort(msg);
    }

    /**
     * 定义计时器类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, colour and clickability that onTick changed.
            stv_code.setText("获取验证码");
            stv_code.setTextColor(getResources().getColor(R.color.color_0C0C0C));
            stv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            stv_code.setClickable(false);
            stv_code.setTextColor(getResources().getColor(R.color.color_C6C6C6));
            // Whole seconds are truncated, e.g. 45300 ms left shows 45.
            stv_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
