package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.DaKaEntity;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.activity.home.view.IDaKaView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 上下班打卡: 今日打卡状态、上班打卡、下班打卡, 结果交给 IDaKaView。
 */
public class DaKaPresenter extends Presenter {
    private IDaKaView iDaKaView;

    @Override
    public void attachView(IBaseView view) {
        iDaKaView = (IDaKaView) view;
    }

    //今日打卡状态
    public void getCardRecord() {
        request(mApiService.getCardRecord(), entity -> iDaKaView.onDaKaSuccess(entity));
    }

    //上班打卡
    public void loadDaKaUp(String location, String vehicleId, String licensePlateNumber) {
        request(mApiService.loadDaKaUp(location, vehicleId, licensePlateNumber), entity -> iDaKaView.onUpSuccess(entity));
    }

    //下班打卡
    public void loadDaKaDown(String id, String location) {
        request(mApiService.loadDaKaDown(id, location), response -> iDaKaView.onDownSuccess(response));
    }

    private <T> void request(Observable<T> observable, final Consumer<T> onNext) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(T t) {
                        if (iDaKaView != null) {
                            try {
                                onNext.accept(t);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iDaKaView != null) {
                            iDaKaView.onFails(e.message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
