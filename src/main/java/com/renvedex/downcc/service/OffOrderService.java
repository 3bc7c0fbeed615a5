/*
 * Uploads one order saved while offline, on a background worker thread. onCreate puts the service
 * in the foreground on Android O and later, then creates the presenter. Each start intent reaches
 * onHandleIntent, which loads the order stored under "ORDER_OFF" into offOrderBean. uploadOrder
 * then copies it into an OrderRequest and sends it through the presenter, which reports back to
 * iOrderView. Only a successful departure upload clears the stored order and the timer flag and
 * posts events; any other result leaves the saved data for a later start.
 */
package com.renvedex.downcc.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.ui.activity.order.presenter.OrderPresenter;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OffOrderService extends IntentService {


    private final static String TAG = OffOrderService.class.getSimpleName();

    /**
     * Created once in onCreate and reused for every intent this service handles.
     */
    private OrderPresenter orderPresenter;

    /**
     * Set by onHandleIntent just before uploadOrder reads it, so uploadOrder must not run before a
     * load.
     */
    private OrderBean offOrderBean;

    /**
     * The system creates services through the no-argument constructor; the name given to super
     * labels IntentService's worker thread.
     */
    public OffOrderService() {
        super("OffOrderService");
    }

    public OffOrderService(String name) {
        super(name);
    }


    @Override
    public void onCreate() {
        MyLog.i(TAG, "onCreate");
        // On Android O and later the service is promoted to the foreground before any intent is
        // handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setForegroundNotification();

        // onCreate runs before any intent is delivered, so the presenter exists by the time
        // uploadOrder uses it.
        orderPresenter = new OrderPresenter();
        orderPresenter.onCreate();

        super.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "access_log_channel";
        String name = "channel_1";
        NotificationChannel channel = new NotificationChannel(
                channelId,
                name,
                NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose id already exists does not add a second one, so repeated
        // service starts reuse "access_log_channel".
        notificationManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this).setChannelId(channelId)
                .setSmallIcon(R.mipmap.ic_launch)//设置通知图标
                .setContentTitle("货运助手")
                .build();
        int notificationId = 1;
        // startForeground needs a non-zero id; the fixed id 1 means every start replaces the same
        // notification.
        startForeground(notificationId, notification);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.i(TAG, "onStartCommand");
        // Delegating to super keeps IntentService's queue, so each start intent is handled one at
        // a time on the worker thread.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        MyLog.i(TAG, "onDestroy");

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        MyLog.i(TAG, "onHandleIntent");
        offOrderBean = (OrderBean) SpUtil.getObjFromSP("ORDER_OFF");
        uploadOrder();

    }

    /**
     * A null offOrderBean sends nothing, so a start with no stored order does no work.
     */
    private void uploadOrder() {

        if (offOrderBean != null) {
            OrderRequest params = new OrderRequest();
            params.setId(offOrderBean.getId());
            params.setSignCardNumber(offOrderBean.getLiushuihao());
            params.setSignCardName(offOrderBean.getQiankayuan());
            params.setSignCardId(offOrderBean.getSignCardId());
            // Stored and request field names differ; for example the stored off location is sent
            // as the address.
            params.setAddress(offOrderBean.getOffLocation());
            params.setOffTime(offOrderBean.getOffTime());
            params.setCompleteLocation(offOrderBean.getCompleteLocation());
            params.setCompleteTime(offOrderBean.getCompleteTime());
            params.setExceptionLocation(offOrderBean.getExceptionLocation());
            params.setExceptionTime(offOrderBean.getExceptionTime());
            params.setExceptionTypeId(offOrderBean.getExceptionTypeId());
            params.setExceptionTypeName(offOrderBean.getExceptionTypeName());
            params.setDriverException(offOrderBean.getDriverException());
            params.setOrderStatus(offOrderBean.getOrderStatus());
            params.setCompleteStatus(offOrderBean.getCompleteStatus());
            params.setLat(offOrderBean.getLat());
            params.setLon(offOrderBean.getLon());
            // A null or empty requireId is sent as an empty string, never null.
            params.setRequireId(TextUtils.isEmpty(offOrderBean.getRequireId()) ? "" : offOrderBean.getRequireId());
            orderPresenter.departureUpload(params);
            // iOrderView becomes the presenter's view, so the presenter's results go to the
            // callbacks below.
            orderPresenter.attachView(iOrderView);

        }

    }

    /**
     * Only onDepartureUploadSuccess has a body, so after a failure ORDER_OFF stays stored and
     * MainActivity.onNetChange can start the service again.
     */
    IOrderView iOrderView = new IOrderView() {

        @Override
        public void onFails(String msg) {

        }

        @Override
        public void onSuccess(List<OrderBean> data) {

        }

        @Override
        public void onDetailSuccess(OrderBean orderDetailEntity) {

        }

        @Override
        public void onConfirmOrderSuccess(CommonResponse<Object> data) {

        }

        @Override
        public void onDeleteOrderSuccess(CommonResponse data) {

        }

        @Override
        public void onSignContractFirst(String errorMsg, int statusCode) {

        }

        @Override
        public void onDepartureUploadSuccess(CommonResponse data) {
            // Resetting TIME_START to 0 sends MainActivity.getTime down its first case, which
            // returns "0#0" and records a new TIME_BEFORE.
            SpUtil.put("TIME_START", 0);
            // Clearing ORDER_OFF stops onNetChange from restarting this service, and clearing
            // ORDER_CURRENT removes the saved current order too.
            SpUtil.saveObj2SP(null, "ORDER_OFF");
            SpUtil.saveObj2SP(null, "ORDER_CURRENT");
            MyLog.i(TAG, "OffOrderService 上传成功删除订单离线数据--ORDER_OFF--" + String.valueOf(SpUtil.getObjFromSP("ORDER_OFF")));
            MyLog.i(TAG, "发布事件 TimeEvent: ");
            EventBus.getDefault().post(new TimeEvent("ORDER_OFF_UPLOAD", null, null, null, null));
            // MainActivity.updateRedDot acts only on type 1, so this makes checkUnRead run again
            // now that ORDER_OFF is empty.
            EventBus.getDefault().post(new UpdateDotEvent(1, 1));
        }

        @Override
        public void onGetCurrentOrderSuccess(OrderBean data) {

        }

        @Override
        public void onCreateOrderSuccess(CommonResponse data) {

        }

        @Override
        public void onExceptionApplySuccess(CommonResponse data) {

        }

        @Override
        public void onDdumpDoneSuccess(CommonResponse data) {

        }
    };

}
