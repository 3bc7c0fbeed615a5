/*
 * Login requests built on BasePresenter's request helper: an SMS code, password login and code
 * login. Both login paths report to the same onSuccess, so the view handles either result the same
 * way.
 */
package com.renvedex.downcc.ui.activity.login.presenter;

import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.activity.login.view.ILoginView;

/**
 * 登录: 短信验证码, 密码登录, 动态码登录
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(ILoginView view) {
        super(view);
    }

    public void getCode(String phone, String imgCode, int type) {
        request(mApiService.getCode(phone, imgCode, type), r -> mView.onCodeSuccess(r), msg -> mView.onFails(msg));
    }

    /**
     * @param password 已加密 (MD5Util.md5(密码, "#"))
     */
    public void login(String phone, String password) {
        request(mApiService.getLogin(phone, password), r -> mView.onSuccess(r), msg -> mView.onFails(msg));
    }

    /**
     * code is sent as received, not hashed like the password in login.
     */
    public void dynamicLogin(String phone, String code) {
        request(mApiService.dynamicLogin(phone, code), r -> mView.onSuccess(r), msg -> mView.onFails(msg));
    }
}
