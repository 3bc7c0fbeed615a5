package com.renvedex.downcc.ui.activity.me;

import android.app.Activity;
import android.content.Intent;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.MyApplication;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.ui.activity.order.presenter.OrderPresenter;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.VoicePlayUtil;
import com.renvedex.downcc.widget.dialog.InformationTipsDialog;

import java.util.List;

/**
 * 接需求单(/order/createOrder, 当前位置和司机的车辆): 成功播放接单声音并回调 onTaken;
 * 未签或需重签运输合同(3003/3004)时提示去签署; 扫码接单失败播放"saomafail"。
 * 其余 IOrderView 回调为空, 首页的当前订单覆盖它们并用同一个 presenter 操作订单。
 */
public abstract class DemandTaker implements IOrderView {
    private final Activity activity;
    public final OrderPresenter presenter = new OrderPresenter();
    private boolean scanned;

    public DemandTaker(Activity activity) {
        this.activity = activity;
        presenter.onCreate();
        presenter.attachView(this);
    }

    /**
     * @param scanned 扫码接单("saomazaixian"), 否则需求单接单("yijiedan")
     */
    public void take(String requireId, boolean scanned) {
        this.scanned = scanned;
        LoginEntity login = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        String plate = login == null || login.getData() == null ? "" : login.getData().getLicensePlateNumber();
        presenter.createOrder(MyApplication.addressCurrent, requireId, plate);
    }

    protected abstract void onTaken(CommonResponse response);

    @Override
    public void onCreateOrderSuccess(CommonResponse response) {
        VoicePlayUtil.voicePlay(activity, scanned ? Constant.SAOMAZAIXIAN : Constant.YIJIEDAN);
        ToastUtil.showShort(response.getMsg());
        onTaken(response);
    }

    @Override
    public void onSignContractFirst(String msg, int code) {
        new InformationTipsDialog(activity, msg, "", "去签署", "取消") {
            @Override
            public void onNegative(InformationTipsDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositive(InformationTipsDialog dialog, String content) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, CommonWebViewActivity.class).putExtra("link", Constant.contractSiJi));
            }
        }.show();
    }

    @Override
    public void onFails(String msg) {
        ToastUtil.showShort(msg);
        if (scanned) {
            VoicePlayUtil.voicePlay(activity, Constant.SAOMAFAIL);
        }
    }

    @Override
    public void onDeleteOrderSuccess(CommonResponse response) {
    }

    @Override
    public void onDepartureUploadSuccess(CommonResponse commonResponse) {
    }

    @Override
    public void onSuccess(List<OrderBean> orderBeans) {
    }

    @Override
    public void onDetailSuccess(OrderBean orderBean) {
    }

    @Override
    public void onExceptionApplySuccess(CommonResponse commonResponse) {
    }

    @Override
    public void onDdumpDoneSuccess(CommonResponse commonResponse) {
    }

    @Override
    public void onGetCurrentOrderSuccess(OrderBean currentOrder) {
    }

    @Override
    public void onConfirmOrderSuccess(CommonResponse<Object> data) {
    }
}
