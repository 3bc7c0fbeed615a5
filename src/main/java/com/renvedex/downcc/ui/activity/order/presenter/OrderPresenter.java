/*
 * Presenter for the order screens: each public method sends one request through mApiService, runs
 * it on an IO thread, delivers the result on the Android main thread and passes it to the
 * IOrderView given to attachView. Every subscription's Disposable goes into the inherited
 * mCompositeSubscription. Every callback checks the view for null, so a result that arrives while
 * no view is attached is dropped. Failures are turned into a message by ExceptionHandle and sent
 * to onFails, except two codes in createOrder that go to onSignContractFirst. createOrder also
 * limits itself with a timestamp kept through SpUtil, and deleteOrder and departureUpload post an
 * UpdateDotEvent on success.
 */
package com.renvedex.downcc.ui.activity.order.presenter;

import android.app.Activity;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.util.SpUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderPresenter extends Presenter {
    /**
     * Only attachView sets this, and it stays null until then, which is why every callback below
     * tests it before use.
     */
    private IOrderView iOrderView;

    public Activity activity;

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException for any IBaseView that is not an IOrderView, so this
        // presenter can only drive order views.
        iOrderView = (IOrderView) view;
    }

    //接单
    public synchronized void createOrder(String id, String latitude, String longitude) {
        // The time of the last accepted attempt is read through SpUtil under this key rather than
        // kept in a field, with -1 as the default when nothing has been stored.
        Long jiedan_time_milis = (Long) SpUtil.get("jiedan_time_milis", -1L);
        // No earlier attempt was recorded, or the value is not positive: record the current time
        // and go straight to the request.
        if (jiedan_time_milis <= 0) {
            SpUtil.put("jiedan_time_milis", System.currentTimeMillis());
        } else {
            // The five-second window includes its end. With 10000 ms stored, a call at 15000 is
            // rejected and a call at 15001 passes and stores 15001. The stamp is written before
            // the request is sent, so a request that then fails still blocks another attempt for
            // five seconds.
            if (System.currentTimeMillis() <= jiedan_time_milis + 5 * 1000) {
                if (iOrderView != null) {
                    iOrderView.onFails("五秒内不允许重复接单，请稍后重试");
                }
                // Returning here skips the request and leaves the stored time unchanged, so a
                // rejected call at 12000 does not push the window past 15000.
                return;
            } else {
                SpUtil.put("jiedan_time_milis", System.currentTimeMillis());
            }
        }
        // subscribeOn runs the network call on the RxJava IO scheduler and observeOn brings the
        // callbacks back to the main thread, so view methods can update the UI directly. Every
        // request in this class uses the same chain.
        mApiService.createOrder(id, latitude, longitude)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse>() {

                    // Keeping the Disposable in mCompositeSubscription means that disposing that
                    // container cancels this request and stops its callbacks, and the same holds
                    // for every request below.
                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse response) {
                        if (iOrderView != null) {
                            iOrderView.onCreateOrderSuccess(response);
                        }
                    }

                    // handleException turns the exception into the message the view shows, and the
                    // numeric code is passed on only in the contract case.
                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            // Either of these two codes goes to onSignContractFirst together with
                            // the code itself, so the view can tell them apart; every other error
                            // only gets a message.
                            if (e.code == 3003 || e.code == 3004) {
                                iOrderView.onSignContractFirst(ExceptionHandle.handleException(e).message, e.code);
                            } else {
                                iOrderView.onFails(ExceptionHandle.handleException(e).message);
                            }

                        }
                    }

                    // Nothing happens here, because the single response is fully handled in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }

                });
    }

    //删除上传记录
    public void deleteOrder(String requireId) {
        // The record is identified only by requireId, and a success also sends the dot event
        // below.
        mApiService.deleteOrder(requireId)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    // On success the view is told first and the UpdateDotEvent goes out on the
                    // default EventBus afterwards; an error posts no event.
                    @Override
                    public void onNext(CommonResponse response) {
                        if (iOrderView != null) {
                            iOrderView.onDeleteOrderSuccess(response);
                        }
                        //物料看板，参数一请求码，参数二响应码
                        EventBus.getDefault().post(new UpdateDotEvent(1, 1));
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //出发司机上传卸货点
    public void departureUpload(OrderRequest orderRequest) {
        // The OrderRequest is sent exactly as the caller built it, because nothing is checked or
        // filled in here.
        mApiService.departureUpload(orderRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (iOrderView != null) {
                            iOrderView.onDepartureUploadSuccess(commonResponse);
                        }
                        //物料看板，参数一请求码，参数二响应码
                        // Same dot event as after deleteOrder, posted whether or not a view is
                        // attached.
                        EventBus.getDefault().post(new UpdateDotEvent(1, 1));
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //卸货完成司机上传小票
    public void dumpDone(String requireId, String url) {
        // The id and the receipt url are passed through unchanged, and onDdumpDoneSuccess receives
        // the whole CommonResponse, not its data.
        mApiService.dumpDone(requireId, url)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (iOrderView != null) {
                            iOrderView.onDdumpDoneSuccess(commonResponse);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //获取申请的工单
    public void getOrder(OrderRequest orderRequest) {
        // Unlike the upload calls, the response is typed as a list of OrderBean, and only
        // getData() reaches the view through onSuccess.
        mApiService.getOrder(orderRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse<List<OrderBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse<List<OrderBean>> response) {
                        if (iOrderView != null) {
                            iOrderView.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //获取工单详情
    public void getRequireDetail(String orderId, String requireId) {
        // Both ids are passed through unchanged, and the OrderBean from getData() goes to
        // onDetailSuccess.
        mApiService.getRequireDetail(orderId, requireId)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse<OrderBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse<OrderBean> detailBeanCommonResponse) {
                        if (iOrderView != null) {
                            iOrderView.onDetailSuccess(detailBeanCommonResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //申请异常
    public void exceptionApply(OrderRequest orderRequest) {
        // The whole CommonResponse goes to onExceptionApplySuccess, and unlike deleteOrder no
        // event is posted after it.
        mApiService.exceptionApply(orderRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (iOrderView != null) {
                            iOrderView.onExceptionApplySuccess(commonResponse);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    //获取当前订单
    public void getCurrentOrder() {
        // This request takes no arguments, and the OrderBean unwrapped with getData() goes to
        // onGetCurrentOrderSuccess.
        mApiService.getCurrentOrder()
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse<OrderBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }


                    @Override
                    public void onNext(CommonResponse<OrderBean> orderBeanCommonResponse) {
                        if (iOrderView != null) {
                            iOrderView.onGetCurrentOrderSuccess(orderBeanCommonResponse.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * 确认承运订单
     */
    public void orderConfirm(String orderId) {
        // The response is typed CommonResponse<Object>, and the whole wrapper, not its data, is
        // passed to onConfirmOrderSuccess.
        mApiService.orderConfirm(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers
                        .io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribeWith(new BaseObserver<CommonResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse<Object> commonResponse) {
                        if (iOrderView != null) {
                            iOrderView.onConfirmOrderSuccess(commonResponse);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iOrderView != null) {
                            iOrderView.onFails(ExceptionHandle.handleException(e).message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
