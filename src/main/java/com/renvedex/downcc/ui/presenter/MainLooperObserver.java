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
 * 商情各 presenter 的请求回调: 请求在 io 线程发出, 结果排到主线程的消息队列里再交给 onData / onFails。
 * 调用方都是先发请求再 attachView, 所以回调时才读 view。
 */
public abstract class MainLooperObserver<R> extends BaseObserver<R> {

    private final CompositeDisposable disposables;

    public MainLooperObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public static <R> void send(Observable<R> call, MainLooperObserver<R> observer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        //绑定rx
        if (disposables != null) {
            disposables.add(d);
        }
    }

    @Override
    public void onNext(R response) {
        onData(response);
    }

    @Override
    public void onError(ExceptionHandle.ResponseException e) {
        onFails(e.message);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onData(R response);

    protected abstract void onFails(String msg);
}
