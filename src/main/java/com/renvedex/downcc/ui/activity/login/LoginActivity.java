/*
 * Runs the login screen, where a user signs in either with a phone-number account and password or
 * with a phone number and a verification code requested through a captcha popup. Input is checked
 * locally and then handed to LoginPresenter, whose results come back through the ILoginView
 * callbacks. A successful login stores the entity and token in SpUtil, then a QuanPresenter loads
 * the user's own info before MainActivity opens. Until the user accepts the privacy popup, SDK
 * setup and the version check do not run. A Handler and a TagAliasCallback work together to retry
 * a failed JPush tag call.
 */
package com.renvedex.downcc.ui.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.MyApplication;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.QuanBean;
import com.renvedex.downcc.ui.activity.MainActivity;
import com.renvedex.downcc.ui.activity.login.presenter.LoginPresenter;
import com.renvedex.downcc.ui.activity.login.view.ILoginView;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.ui.activity.me.IdAuthFirstActivity;
import com.renvedex.downcc.ui.presenter.QuanPresenter;
import com.renvedex.downcc.ui.view.IQuanView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MD5Util;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.ClearableEditText;
import com.renvedex.downcc.widget.dialog.DemandTipsDialog;
import com.renvedex.downcc.widget.pop.PhotoCaptchaPopupView;
import com.renvedex.downcc.widget.pop.PrivacyPopupView;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.et_code)
    ClearableEditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_phone)
    ClearableEditText et_phone;
    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_zhanghao)
    LinearLayout ll_zhanghao;
    @BindView(R.id.stv_code)
    SuperTextView stv_code;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_login)
    SuperTextView tv_login;
    @BindView(R.id.tv_login_way)
    TextView tv_login_way;


    /**
     * False selects account-and-password login; switchLoginWay flips this flag together with the
     * visible input group.
     */
    private boolean isMobileLogin = false;

    private TimeCount time; // 倒计时

    /**
     * 获取极光推送需要的userid
     */
    private String   userID;
    /**设置别名赋标签的handle*/
    private static final int MSG_SET_ALIAS = 1000;
    /**
     * Counts failed tag attempts. The callback schedules a retry only while this is below 5, so at
     * most five retries follow, and nothing in this activity resets it.
     */
    private  int aliasRetryCount = 0;
    /**极光设置标签和别名的handle*/
    private final Handler mHandler = new Handler() {
        // MSG_SET_ALIAS carries the tag string in msg.obj. It is wrapped in a one-element set and
        // sent to JPush with a null alias, and the result comes back to mAliasCallback. Any other
        // message code is only logged.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    MyLog.i(TAG, "Set tags in handler.");
                    Set<String> tagSet = new HashSet<String>();//用Set集合来存标签
                    tagSet.add((String) msg.obj);//取得String类型的值
                    JPushInterface.setAliasAndTags(LoginActivity.this, null, tagSet, mAliasCallback);//进行设置别名和标签的调用
                    break;
                default:
                    MyLog.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Handles the result of each tag call. Code 0 stores SETTAGALIASDIRVER=true in SpUtil. Any
     * other code is logged and, while aliasRetryCount is below 5, MSG_SET_ALIAS is posted with the
     * current userID after 1000*10 = 10000 ms, so the handler and this callback loop until success
     * or the fifth retry.
     */
    private  final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code == 0) {//0表示成功
                MyLog.i(TAG, "Set tag and alias success");

                MyLog.i(TAG, tags.toString());
                SpUtil.put("SETTAGALIASDIRVER",true);
            } else {
                MyLog.e(TAG, "Failed with errorCode = " + code);
                MyLog.i(TAG,"userID-->"+userID+"--tags.toString()--> " + tags.toString());
                // 失败后延时10秒重试，最多5次
                if(aliasRetryCount<5){
                    aliasRetryCount++;
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, userID), 1000 * 10);
                }

            }
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {

        if (loginEntity != null) {
            loginEntity.getData();

        }
        time = new TimeCount(60000, 1000);//初始化CountDownTimer,总时长1分钟，时间单位1秒
        // The flag is read from SpUtil with false as the default, so the popup appears on every
        // visit until the user accepts once. Back presses and outside touches cannot close it, so
        // the user must choose.
        if (!(boolean) SpUtil.get("isAcceptPrivacy", false)) {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false) // 按返回键是否关闭弹窗，默认为true
                    .dismissOnTouchOutside(false)
                    .asCustom(new PrivacyPopupView(this) {
                        @Override
                        public void onPositive(PrivacyPopupView dialog) {
                            // 标记用户同意了隐私政策
                            SpUtil.put("isAcceptPrivacy", true);
                            // The flag is saved before SDK setup so that later visits skip the
                            // popup; delayInit and checkVersion run only after consent.
                            dialog.dismiss();
                            // 1. 同意隐私政策
                            MyApplication.getInstance().delayInit(); // 初始化SDK
                            MyApplication.getInstance().checkVersion(LoginActivity.this);
                        }

                        @Override
                        public void onNegative(PrivacyPopupView dialog) {
                            // 退出应用
                            dialog.dismiss();
                            // Declining closes only this activity.
                            finish();
                        }
                    })
                    .show();
        }

    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Requests camera, storage, audio, location and phone-state permissions in one call;
     * RxPermissions emits a single boolean that is true only when all of them are granted.
     */
    @SuppressLint("CheckResult")
    private void permissions() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {

                        }
                    }


                });
    }

    /**
     * The two text links open CommonWebViewActivity with type 1 or 2. The other entries open
     * ForgetPassWordActivity or RegisterActivity, or run the code, login and mode-switch actions.
     */
    @OnClick({R.id.tv_forget, R.id.stv_code, R.id.tv_register, R.id.tv_login, R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_login_way})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_yinsi:
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPassWordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.stv_code:
                getCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_login_way:
                switchLoginWay();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the trimmed phone for emptiness and validity, then opens the captcha popup. The code
     * request goes out only when the user confirms; cancelling does nothing.
     */
    private void getCode() {
        final String phone = et_phone.getText().toString().trim();
        //TextUtils.isEmpty()包含了两种，一种是null，一种是空字符串（""）；
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        if (!CommonUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showShort("手机号码无效");
            return;
        }


        new XPopup.Builder(this)
                .asCustom(new PhotoCaptchaPopupView(this,phone,"","") {
                    @Override
                    public void onPositive(PhotoCaptchaPopupView dialog, String content) {
                        Log.e(TAG,"输入的验证码:"+content);
                        showProgress("");
                        mPresenter.getCode(phone, content, 2);//2为 登录模块
                    }

                    @Override
                    public void onNegative(PhotoCaptchaPopupView dialog) {

                    }
                })
                .show();
    }

    /**
     * Checks only the fields of the active mode and stops at the first failure with a toast. Code
     * mode sends the phone and code. Password mode requires the account to be a valid phone number
     * and sends it with the password passed through MD5Util.md5 with "#".
     */
    private void login() {

        if (isMobileLogin) {   // 动态码登录
            //TextUtils.isEmpty()包含了两种，一种是null，一种是空字符串（""）；
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                ToastUtil.showShort("手机号不能为空");
                return;
            }
            // The validity check sees the untrimmed phone, while the value sent is trimmed.
            if (!CommonUtils.isChinaPhoneLegal(et_phone.getText().toString())) {
                ToastUtil.showShort("手机号码无效");
                return;
            }
            if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                ToastUtil.showShort("验证码不能为空");
                return;
            }
            showProgress("");
            mPresenter.dynamicLogin(et_phone.getText().toString().trim(), et_code.getText().toString().trim());
        } else {
            if (TextUtils.isEmpty(et_user.getText().toString().trim())||TextUtils.isEmpty(et_password.getText().toString().trim())) {
                ToastUtil.showShort("账号或者密码不能为空");
                return;
            }
            if (!CommonUtils.isChinaPhoneLegal(et_user.getText().toString())) {
                ToastUtil.showShort("手机号码无效");
                return;
            }
            showProgress("");
            // The emptiness check trims the password, but the value given to MD5Util.md5 is not
            // trimmed, so " abc123 " passes the check and goes to md5 with both spaces.
            mPresenter.login(et_user.getText().toString().trim(), MD5Util.md5(et_password.getText().toString(), "#"));
        }
    }

    /**
     * The label always names the mode the user would switch to, and the forgot-password link is
     * visible only in password mode.
     */
    private void switchLoginWay() {
        if (isMobileLogin) {
            tv_login_way.setText("手机动态码登录");
            isMobileLogin = false;
            ll_zhanghao.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.GONE);
            tv_forget.setVisibility(View.VISIBLE);
        } else {
            tv_login_way.setText("密码登录");
            isMobileLogin = true;
            ll_zhanghao.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
            tv_forget.setVisibility(View.GONE);
        }
    }

    /**
     * The 60-second resend lock starts only after the server accepts the code request.
     */
    @Override
    public void onCodeSuccess(CommonResponse response) {
        hideProgress();
        time.start();
        ToastUtil.showShort(response.getMsg());
    }

    /**
     * The whole entity and its token are saved in SpUtil first. Only when getData is non-null does
     * the method go on to load the user's info and open MainActivity; otherwise the user stays on
     * this screen with the progress hidden and no message.
     */
    @Override
    public void onSuccess(LoginEntity entity) {
        hideProgress();
        SpUtil.saveObj2SP(entity, "SP_LOGINENTITY");
        SpUtil.put("SP_TOKEN", entity.getToken());
        if (entity.getData() != null) {

            getUserInfo();
        }


    }

    @Override
    public void onFails(String message) {
        hideProgress();
        ToastUtil.showShort(message);
    }

    /**
     * Shows a dialog that back presses and outside touches cannot cancel. Confirming opens
     * IdAuthFirstActivity with fromLogin=true; declining just closes the dialog.
     */
    private void upload() {
        DemandTipsDialog demandTipsDialog = new DemandTipsDialog(this, "", "你还没有上传认证信息，请上传", false) {
            @Override
            public void onPositive(DemandTipsDialog dialog, String content) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, IdAuthFirstActivity.class);
                intent.putExtra("fromLogin",true);
                startActivity(intent);

            }

            @Override
            public void onNegative(DemandTipsDialog dialog) {
                dialog.dismiss();

            }
        };
        demandTipsDialog.setCanceledOnTouchOutside(false);
        demandTipsDialog.setCancelable(false);
        demandTipsDialog.show();
    }

    /**
     * Works like the countdown in ForgetPassWordActivity: it locks stv_code, shows the whole
     * seconds left on each tick, and restores the button when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            stv_code.setText("获取验证码");
            stv_code.setTextColor(getResources().getColor(R.color.color_0C0C0C));
            stv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            stv_code.setClickable(false);
            stv_code.setTextColor(getResources().getColor(R.color.color_C6C6C6));
            // For example, 12900 ms left shows "12秒后重发".
            stv_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    /**
     * Loads the user's own info with a new QuanPresenter. onCreate and attachView are called
     * before oneselfInfo, so the anonymous view is attached when the result arrives.
     */
    private void getUserInfo() {


        QuanPresenter userInfoPresenter = new QuanPresenter();
        userInfoPresenter.onCreate();
        userInfoPresenter.attachView(new IQuanView() {
            @Override
            public void onSuccess(QuanBean quanBean) {

                hideProgress();
                // A null bean is not saved, but MainActivity still opens and this screen finishes.
                if (quanBean != null) {
                    SpUtil.saveObj2SP(quanBean, "SP_ONESELFINFO");
                }

                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();


            }

            @Override
            public void onCompanySuccess(String content) {
                // Only hides the progress; this result leads to no navigation.
                hideProgress();


            }

            @Override
            public void onFails(String message) {

                // On failure the progress is hidden without a message and the user stays on the
                // login screen, although the login entity and token are already saved.
                hideProgress();


            }
        });
        userInfoPresenter.oneselfInfo();
    }

}
