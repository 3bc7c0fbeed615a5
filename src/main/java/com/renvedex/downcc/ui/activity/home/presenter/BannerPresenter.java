/*
 * Unwraps the response data before handing it to IBannerView.onSuccess; failures go to the view's
 * onFails unchanged.
 */
package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.ui.activity.home.view.IBannerView;
import com.renvedex.downcc.ui.presenter.ViewPresenter;

/**
 * 首页轮播图(/home/getBanner)。HomeBannerView 先发请求再 attachView, 所以结果排到主线程再回调。
 */
public class BannerPresenter extends ViewPresenter<IBannerView> {

    public void getBanner() {
        send(mApiService.getBanner(), r -> view.onSuccess(r.getData()));
    }

    @Override
    protected void onFails(IBannerView view, String msg) {
        view.onFails(msg);
    }
}
