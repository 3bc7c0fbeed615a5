package com.renvedex.downcc.net.exception;

import android.content.Context;

import io.reactivex.Observer;

/**
 * 请求观察者: 所有错误先经 ExceptionHandle 变成 ResponseException 再回调。
 */
public abstract class BaseObserver<T> implements Observer<T> {

    // private: inside an anonymous observer, "context" must still name the enclosing class's own
    private Context context;

    public BaseObserver() {
    }

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ResponseException e);
}
