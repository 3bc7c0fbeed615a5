package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.view.ICodeView;

/**
 * 短信验证码 (/user/sendMassageCode): phone, 图形验证码, type (5 银行卡)。
 */
public class CodePresenter extends BasePresenter<ICodeView> {

    public CodePresenter(ICodeView view) {
        super(view);
    }

    public void getCode(String phone, String imgCode, int type) {
        MainThreadCall.send(mApiService.getCode(phone, imgCode, type), mCompositeSubscription,
                response -> {
                    if (mView != null) mView.onSuccess(response);
                },
                msg -> {
                    if (mView != null) mView.onFails(msg);
                });
    }
}
