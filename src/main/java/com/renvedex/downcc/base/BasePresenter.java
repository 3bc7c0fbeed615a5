/*
 * Presenter base holding the view, the shared API service and a CompositeDisposable. request runs
 * an observable on the IO scheduler, observes on the main thread and records its subscription. It
 * then passes results, or the error message, to the caller's consumers through deliver. detachView
 * drops the view and disposes everything recorded, so later results are neither delivered nor kept
 * running.
 */
package com.renvedex.downcc.base;

import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.RetrofitService;

import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 构造时传入 view 的 presenter; view 可以为 null (只取数据并缓存时)。
 */
public class BasePresenter<V> {

    protected V mView;
    protected RetrofitService mApiService;
    protected CompositeDisposable mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
        this.mApiService = RetrofitHelper.getInstance().getRetrofitService();
        this.mCompositeSubscription = new CompositeDisposable();
    }

    /**
     * 发起请求: 成功交给 onNext, 失败把提示交给 onFail; view 已解绑时都不回调。
     */
    protected <T> void request(Observable<T> observable, final Consumer<T> onNext, final Consumer<String> onFail) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(T t) {
                        deliver(onNext, t);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        // Only the message text of the wrapped error reaches onFail.
                        deliver(onFail, e.message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns without calling the consumer when mView is null, whether after detachView or because
     * no view was given. Checked exceptions from the consumer are rethrown wrapped in
     * RuntimeException.
     */
    private <T> void deliver(Consumer<T> consumer, T value) {
        if (mView == null) {
            return;
        }
        try {
            consumer.accept(value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void detachView() {
        mView = null;
        // A disposed CompositeDisposable disposes anything added to it later, so a request started
        // after this call is cancelled as soon as it subscribes.
        if (!mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
        }
    }
}
