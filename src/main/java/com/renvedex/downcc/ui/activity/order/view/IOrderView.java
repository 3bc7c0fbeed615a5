/*
 * Callback contract that OrderPresenter reports to: one success method per request, plus onFails
 * for errors and for rejected repeat acceptances.
 */
package com.renvedex.downcc.ui.activity.order.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.OrderBean;

import java.util.List;

public interface IOrderView extends IBaseView {

    void onCreateOrderSuccess(CommonResponse response);

    void onDeleteOrderSuccess(CommonResponse response);

    void onDepartureUploadSuccess(CommonResponse commonResponse);

    /**
     * Receives the list that getOrder unwraps from its response.
     */
    void onSuccess(List<OrderBean> orderBeans);

    /**
     * Also called with a fixed message when createOrder rejects a repeat within five seconds.
     */
    void onFails(String msg);

    void onDetailSuccess(OrderBean orderBean);

    void onExceptionApplySuccess(CommonResponse commonResponse);

    void onDdumpDoneSuccess(CommonResponse commonResponse);

    void onGetCurrentOrderSuccess(OrderBean currentOrder);


    //当司机已签合同但合同信息有变动（供应商费率不一致）
    void onSignContractFirst(String msg, int code);

    //司机运输中订单，有宣布一二三程完成的时候的回调
    void onConfirmOrderSuccess(CommonResponse<Object> data);
}
