/*
 * Base for presenters. Each instance takes its RetrofitService from RetrofitHelper.getInstance()
 * in an instance initializer. onCreate lazily creates a CompositeDisposable, and onDestory
 * disposes it and clears the field. Because of this, a create-then-destroy cycle can run again on
 * the same instance.
 */
package com.renvedex.downcc.base;

import android.content.Intent;

import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.RetrofitService;

import io.reactivex.disposables.CompositeDisposable;

public abstract class Presenter {

    protected abstract void attachView(IBaseView iBaseView);


    public void onCreate() {

        addSubscription();


    }

    protected RetrofitService mApiService;
    protected CompositeDisposable mCompositeSubscription = null;

    {
        mApiService = RetrofitHelper.getInstance().getRetrofitService();
        mCompositeSubscription = null;
    }

    protected void onStart() {
    }

    protected void pause() {

    }

    protected void onDestory() {
        onUnsubscribe();
    }

    protected void attachIncomingIntent(Intent intent) {

    }

    private void addSubscription() {
        // The null check stops a repeated onCreate from replacing a container that is still live.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
    }

    private void onUnsubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.dispose();
            // Nulling the field lets a later onCreate build a fresh container, since a disposed
            // CompositeDisposable would dispose anything added to it.
            mCompositeSubscription = null;
        }


    }


}
