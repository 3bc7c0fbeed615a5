package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.ui.view.ICodeView;

/**
 * 短信验证码 (/user/sendMassageCode): phone, 图形验证码, type (5 银行卡)。构造时即可使用。
 */
public class CodePresenter extends ViewPresenter<ICodeView> {

    public CodePresenter(ICodeView view) {
        onCreate();
        attachView(view);
    }

    public void getCode(String phone, String imgCode, int type) {
        send(mApiService.getCode(phone, imgCode, type), response -> view.onSuccess(response));
    }

    @Override
    protected void onFails(ICodeView view, String msg) {
        view.onFails(msg);
    }
}
