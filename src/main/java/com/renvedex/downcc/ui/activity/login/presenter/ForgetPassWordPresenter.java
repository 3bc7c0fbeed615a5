/*
 * Wraps the two password reset calls. Each passes its success response to the view and its failure
 * message to onFails through BasePresenter's request helper.
 */
package com.renvedex.downcc.ui.activity.login.presenter;

import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.activity.login.view.IForgetPassWordView;

/**
 * 忘记密码: 短信验证码, 重置密码
 */
public class ForgetPassWordPresenter extends BasePresenter<IForgetPassWordView> {

    public ForgetPassWordPresenter(IForgetPassWordView view) {
        super(view);
    }

    public void getCode(String phone, String imgCode, int type) {
        // type is forwarded unchanged; the caller picks the value, as RegisterActivity does with 1
        // on its own screen.
        request(mApiService.getCode(phone, imgCode, type), r -> mView.onCodeSuccess(r), msg -> mView.onFails(msg));
    }

    /**
     * @param password 已加密 (MD5Util.md5(密码, "#"))
     */
    public void resetPassword(String phone, String password, String code) {
        request(mApiService.resetPassword(phone, password, code), r -> mView.onSuccess(r), msg -> mView.onFails(msg));
    }
}
