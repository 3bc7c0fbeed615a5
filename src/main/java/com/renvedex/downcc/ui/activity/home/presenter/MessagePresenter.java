/*
 * Loads one page of messages and passes the unwrapped data to IMessageView; failures go to
 * onFails.
 */
package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.ui.activity.home.view.IMessageView;
import com.renvedex.downcc.ui.presenter.ViewPresenter;

/**
 * 消息列表 (/home/getMessage), 每页 10 条。
 */
public class MessagePresenter extends ViewPresenter<IMessageView> {

    public void getMessage(int page) {
        // The caller tracks the page number, while the page size is fixed here.
        send(mApiService.getMessage(page, 10), response -> view.onSuccess(response.getData()));
    }

    @Override
    protected void onFails(IMessageView view, String msg) {
        view.onFails(msg);
    }
}
