package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.view.IExceptionTypeView;

/**
 * 异常类型列表(/home/getExceptionType)。
 */
public class ExceptionTypePresenter extends BasePresenter<IExceptionTypeView> {

    public ExceptionTypePresenter(IExceptionTypeView view) {
        super(view);
    }

    public void getExceptionType() {
        request(mApiService.getExceptionType(), r -> mView.onSuccess(r.getData()), msg -> mView.onFails(msg));
    }
}
