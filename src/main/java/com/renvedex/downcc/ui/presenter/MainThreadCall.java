package com.renvedex.downcc.ui.presenter;

import android.os.Looper;

import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 老式 Presenter 的一次请求: io 线程发出, 结果排到主线程的消息队列里再回调。
 * 调用方先发请求再 attachView, 所以回调时 view 已经接上; 失败时交出服务器的 msg。
 */
public class MainThreadCall {

    public interface Result<T> {
        void accept(T t);
    }

    public static <T> void send(Observable<T> request, final CompositeDisposable disposables,
                                final Result<T> onData, final Result<String> onFail) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeWith(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(T response) {
                        onData.accept(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        onFail.accept(e.message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
