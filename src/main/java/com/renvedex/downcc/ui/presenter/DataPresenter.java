package com.renvedex.downcc.ui.presenter;

import android.os.Looper;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 认证页面的 presenter 共用: 请求在 io 线程发出, 结果排到主线程的消息队列里再回调 (页面在 initView
 * 里先发请求、后取 etState 等控件, 回调要等 initView 做完), 回调时才取 attachView 给的 view,
 * 没有 view 就不回调。失败都交给 onFails(view, msg)。
 */
public abstract class DataPresenter<V extends IBaseView> extends Presenter {

    protected interface OnData<V, T> {
        void on(V view, T data);
    }

    protected V view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        this.view = (V) view;
    }

    protected abstract void onFails(V view, String msg);

    protected <T> void send(Observable<CommonResponse<T>> call, final OnData<V, T> onData) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeWith(new BaseObserver<CommonResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse<T> response) {
                        if (view != null) {
                            onData.on(view, response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (view != null) {
                            onFails(view, e.message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
