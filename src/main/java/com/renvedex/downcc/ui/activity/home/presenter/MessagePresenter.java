package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.ui.activity.home.view.IMessageView;
import com.renvedex.downcc.ui.presenter.MainThreadCall;

/**
 * 消息列表 (/home/getMessage), 每页 10 条。
 */
public class MessagePresenter extends Presenter {
    private IMessageView iMessageView;

    @Override
    public void attachView(IBaseView view) {
        iMessageView = (IMessageView) view;
    }

    public void getMessage(int page) {
        MainThreadCall.send(mApiService.getMessage(page, 10), mCompositeSubscription,
                response -> {
                    if (iMessageView != null) iMessageView.onSuccess(response.getData());
                },
                msg -> {
                    if (iMessageView != null) iMessageView.onFails(msg);
                });
    }
}
