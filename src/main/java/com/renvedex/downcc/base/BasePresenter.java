package com.renvedex.downcc.base;

import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.RetrofitService;

import io.reactivex.disposables.CompositeDisposable;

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

    public void detachView() {
        mView = null;
        if (!mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
        }
    }
}
