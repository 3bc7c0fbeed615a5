package com.renvedex.downcc.ui.activity.home.presenter;

import android.os.Looper;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.BannerBean;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.activity.home.view.IBannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 首页轮播图(/home/getBanner)。HomeBannerView 先发请求再 attachView, 所以结果排到主线程再回调。
 */
public class BannerPresenter extends Presenter {
    private IBannerView iBannerView;

    @Override
    public void attachView(IBaseView view) {
        iBannerView = (IBannerView) view;
    }

    public void getBanner() {
        mApiService.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeWith(new BaseObserver<CommonResponse<List<BannerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse<List<BannerBean>> response) {
                        if (iBannerView != null) {
                            iBannerView.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iBannerView != null) {
                            iBannerView.onFails(e.message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
