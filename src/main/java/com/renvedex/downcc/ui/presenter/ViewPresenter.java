/*
 * Base for presenters whose requests run on the io scheduler and whose results arrive on the main
 * looper. Subclasses call send with an Observable and a Result callback, and implement onFails to
 * route the error text to their own view type.
 */
package com.renvedex.downcc.ui.presenter;

import android.os.Looper;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 老式 Presenter (无参, onCreate 后使用) 的共同部分: attachView 记下 view; send 在 io 线程发请求,
 * 结果排到主线程的消息队列里再交给 view。调用方先发请求再 attachView, 所以回调时 view 已经接上;
 * 没有 view 时结果丢弃。失败时把服务器的 msg 交给 onFails。
 */
public abstract class ViewPresenter<V extends IBaseView> extends Presenter {

    protected V view;

    /**
     * Single-method callback for send, so success handlers can be lambdas that read the response.
     */
    public interface Result<T> {
        void accept(T t);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(IBaseView view) {
        // Unchecked cast: a view of the wrong type only fails once a subclass callback uses it as
        // V.
        this.view = (V) view;
    }

    protected <T> void send(Observable<T> request, final Result<T> onData) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeWith(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(T response) {
                        // A response that arrives while no view is attached is dropped instead of
                        // reaching a null view.
                        if (view != null) {
                            onData.accept(response);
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

    /**
     * Runs on the main thread and only while a view is attached; msg is the message field of the
     * ResponseException.
     */
    protected abstract void onFails(V view, String msg);
}
