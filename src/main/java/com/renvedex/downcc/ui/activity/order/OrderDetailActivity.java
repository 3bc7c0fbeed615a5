/*
 * Shows one order's details, either from an order object passed in through the intent, which marks
 * an order kept offline and not yet uploaded, or by asking OrderPresenter for it by id and card
 * number. Both routes end in initOrder, which fills the text views, the two photo grids and the
 * single certificate image. For an offline order the screen also runs continuous location and
 * offers an upload button. Upload passes permission, network and location checks, asks for
 * confirmation, builds an OrderRequest and sends it; on success it clears the stored offline order
 * and timer, posts an event and closes. A second button hands the order to BtService, and the
 * shared field address links the location listener to the upload path.
 */
package com.renvedex.downcc.ui.activity.order;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.bluetooth.BtService;
import com.renvedex.downcc.bluetooth.SearchBluetoothActivity;
import com.renvedex.downcc.bluetooth.base.AppInfo;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.activity.order.presenter.OrderPresenter;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.ui.adapter.CommonPhotoGridAdapter;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.LocationUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.NetWorkUtils;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.TimeUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.dialog.InformationTipsDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_liushui)
    TextView tv_liushui;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_gongdi)
    TextView tv_gongdi;
    @BindView(R.id.tv_zhuguan)
    TextView tv_zhuguan;
    @BindView(R.id.tv_zhuanghuo)
    TextView tv_zhuanghuo;
    @BindView(R.id.tv_xiehuo)
    TextView tv_xiehuo;
    @BindView(R.id.tv_yunshu)
    TextView tv_yunshu;
    @BindView(R.id.tv_siji_jiedan)
    TextView tv_siji_jiedan;
    @BindView(R.id.tv_siji_lichang)
    TextView tv_siji_lichang;
    @BindView(R.id.tv_siji_xiehuo)
    TextView tv_siji_xiehuo;
    @BindView(R.id.tv_chedui)
    TextView tv_chedui;
    @BindView(R.id.tv_qianka)
    TextView tv_qianka;
    @BindView(R.id.tv_chepai)
    TextView tv_chepai;
    @BindView(R.id.tv_xinghao)
    TextView tv_xinghao;
    @BindView(R.id.tv_weizhi)
    TextView tv_weizhi;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_lichang_time)
    TextView tv_lichang_time;
    @BindView(R.id.tv_lichang_location)
    TextView tv_lichang_location;
    @BindView(R.id.tv_xiehuo_time)
    TextView tv_xiehuo_time;
    @BindView(R.id.tv_xiehuo_location)
    TextView tv_xiehuo_location;
    @BindView(R.id.tv_yichang_qingkuang)
    TextView tv_yichang_qingkuang;
    @BindView(R.id.tv_yichang_time)
    TextView tv_yichang_time;
    @BindView(R.id.tv_yichang_location)
    TextView tv_yichang_location;
    @BindView(R.id.tv_yichang_beizhu_siji)
    TextView tv_yichang_beizhu_siji;
    @BindView(R.id.tv_yichang_beizhu_zhuguan)
    TextView tv_yichang_beizhu_zhuguan;
    @BindView(R.id.tv_yichang_result)
    TextView tv_yichang_result;
    @BindView(R.id.tv_modify_people)
    TextView tv_modify_people;
    @BindView(R.id.tv_modify_time)
    TextView tv_modify_time;
    @BindView(R.id.tv_modify_record)
    TextView tv_modify_record;
    @BindView(R.id.tv_modify_people2)
    TextView tv_modify_people2;
    @BindView(R.id.tv_modify_time2)
    TextView tv_modify_time2;
    @BindView(R.id.tv_modify_record2)
    TextView tv_modify_record2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.recyclerView_phone)
    RecyclerView recyclerView_phone;

    @BindView(R.id.recyclerView_phone_yichang)
    RecyclerView recyclerView_phone_yichang;
   private CommonPhotoGridAdapter adapterYiChang;//异常图片
    @BindView(R.id.iv_jiesuan)
    ImageView iv_jiesuan;
    @BindView(R.id.iv_state)
    ImageView iv_state;

    private String id;//订单id
    private String signCardNumber;//流水号
    private CommonPhotoGridAdapter adapter;

    /**
     * Given to the car-body grid adapter and to the preview screen; initOrder adds items here and
     * then notifies the adapter, so the grid shows them.
     */
    private  List<ImageItem> imageList = new ArrayList();
    /**
     * Same role as imageList, but for the exception photo grid and its preview.
     */
    private  List<ImageItem> imageListYiChang = new ArrayList();
    private OrderBean offOrderBean;

    /**
     * Holds at most one item, the certificate image, so the preview opened from iv_daotu has a
     * list to show; initOrder clears it before adding.
     */
    private  List<ImageItem> daotuList = new ArrayList();
    @BindView(R.id.iv_daotu)
    RoundedImageView iv_daotu;
    /**
     * Null on a device without Bluetooth, which is why the print button checks it before any other
     * use and dayin is only reached once it is known to be non-null.
     */
    public BluetoothAdapter mAdapter;
    public boolean mBtEnable = true;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter goes to the base class; this screen builds and drives its own
        // OrderPresenter in initView instead.
        return null;
    }



    @Override
    public void initView() {
        // This progress is hidden either at once on the offline path or later by onDetailSuccess
        // or onFails on the fetch path.
        showProgress("");
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        tv_title.setText("订单详情");
        id =  getIntent().getStringExtra("id");
        // A non-null offOrderBean selects the offline path below, where the order is shown
        // directly and upload is offered; otherwise the order is fetched by id and signCardNumber.
        offOrderBean = (OrderBean) getIntent().getSerializableExtra("offOrderBean");
        signCardNumber =  getIntent().getStringExtra("signCardNumber");
        MyLog.i(TAG,"offOrderBean--"+offOrderBean);

        initRecyclerView();
        initRecyclerViewYiChang();
        orderPresenter = new OrderPresenter();
        // The presenter is created on both paths because uploadOrder and onDestroy use it later;
        // on the offline path its view is attached only when an upload starts.
        orderPresenter.onCreate();
        //订单接口上传
        if(offOrderBean!=null){
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("上传");
            tv_right.setTextColor( getResources().getColor(R.color.color_2977FC));
            // initOrder replaces this icon right away, choosing it from the order's upload status.
            iv_state.setImageResource(R.mipmap.ic_weishangchuan);
            initOrder(offOrderBean);
            //开始定位
            startLocation();
            hideProgress();
        }else {
            orderPresenter.getRequireDetail(id,signCardNumber);
            orderPresenter.attachView(iOrderView);
        }


    }
    /**
     * Resets the stored TIME_START value to 0 only when the order status is 3 and the complete
     * status is 1 or 2; a null order, a null status or any other combination leaves it unchanged.
     * It is called after a successful upload with the order that was uploaded.
     */
    private void orderTime(OrderBean orderBean) {
        if (orderBean==null||orderBean.getOrderStatus()==null)
            return;
        if (orderBean.getOrderStatus()!= 3) {
            if (orderBean.getCompleteStatus()==0){
                switch ( orderBean.getOrderStatus()){
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        } else {
            if (orderBean.getCompleteStatus()==0){
                return;
            }
            switch ( orderBean.getCompleteStatus()){//完成状态 1:完成 2:异常完成
                case 1:
                    SpUtil.put("TIME_START",0);
                    break;
                case 2:
                    SpUtil.put("TIME_START",0);
                    break;
            }
        }
    }
    private void initRecyclerView() {
        // Two photos per row; the exception grid below uses the same layout.
        recyclerView_phone.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView_phone.setHasFixedSize(true);
        adapter = new CommonPhotoGridAdapter(this,imageList);//初始化adapter
        recyclerView_phone.setAdapter(adapter);
        // 增减图片的动画
        recyclerView_phone.setItemAnimator(new DefaultItemAnimator());
        // A tap opens the preview at the tapped index over the whole car-body list, with
        // extra_from_items set to true for the preview screen.
        adapter.setOnItemClickListener(new CommonPhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // 点击图片
                Intent intent = new Intent(OrderDetailActivity.this, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageList);
                intent.putExtra("selected_image_position", pos);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerViewYiChang() {
        recyclerView_phone_yichang.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView_phone_yichang.setHasFixedSize(true);
        adapterYiChang = new CommonPhotoGridAdapter(this,imageListYiChang);//初始化adapter

        recyclerView_phone_yichang.setAdapter(adapterYiChang);
        // 增减图片的动画
        recyclerView_phone_yichang.setItemAnimator(new DefaultItemAnimator());
        // Same preview behaviour as the car-body grid, but paging through the exception photos
        // only.
        adapterYiChang.setOnItemClickListener(new CommonPhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int pos) {
                // 点击图片
                Intent intent = new Intent(OrderDetailActivity.this, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageListYiChang);
                intent.putExtra("selected_image_position", pos);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Copies one order into the views. It stores the order in offOrderBean first, so on the fetch
     * path the fetched order becomes the one dayin sends to BtService. The car-body and exception
     * lists are appended to, while the certificate list is cleared before its single item is
     * added.
     */
    private void initOrder(OrderBean offOrderBean) {
        this.offOrderBean = offOrderBean;
        if(offOrderBean==null){
            return;
        }
        // Upload status 2 shows the not-uploaded icon; a null or any other value shows the
        // uploaded icon.
        if (offOrderBean.getUploadStatus()!=null&&offOrderBean.getUploadStatus()==2) {
            iv_state.setImageResource(R.mipmap.ic_weishangchuan);
        }else {
            iv_state.setImageResource(R.mipmap.ic_yishangchuan);
        }
        tv_state.setText(OrderRequest.getOrderStatusDesc(offOrderBean.getOrderStatus()));
        // The result text is set only for order status 3 with complete status 1 or 2; in every
        // other case the view keeps whatever text it already had.
        if(offOrderBean.getOrderStatus()==3){
            if(offOrderBean.getCompleteStatus()!=0){
                switch (offOrderBean.getCompleteStatus()) {
                    case 1://完成状态 1:完成 2:异常完成
                        tv_yichang_result.setText("正常完成");
                        break;
                    case 2:
                        tv_yichang_result.setText("异常完成");
                        break;
                }

            }
        }
        tv_name.setText(offOrderBean.getConstructCompany());
        tv_number.setText(offOrderBean.getOrderNum());
        tv_liushui.setText(offOrderBean.getSignCardNumber());
        tv_time.setText(offOrderBean.getCreateTime());
        tv_gongdi.setText(offOrderBean.getWorkPlaceName());
        tv_zhuguan.setText(offOrderBean.getUserName());
        tv_zhuanghuo.setText(offOrderBean.getLoadPlaceName());
        tv_xiehuo.setText(offOrderBean.getUnloadPlaceName());
        tv_qianka.setText(offOrderBean.getSignCardName());
        tv_siji_jiedan.setText(offOrderBean.getReceiveDriverName());
        tv_siji_lichang.setText(offOrderBean.getAwayDriverName());
        tv_siji_xiehuo.setText(offOrderBean.getDumpDriverName());
        tv_chedui.setText(offOrderBean.getDriverCompany());
        tv_yunshu.setText(offOrderBean.getCargoName());
        tv_chepai.setText(offOrderBean.getLicensePlateNumber());
        tv_xinghao.setText(offOrderBean.getMotorcycleName());
        tv_weizhi.setText(offOrderBean.getReceiveOrderLocation());
        // Concatenating with an empty string turns the price into text whatever its declared type.
        tv_money.setText(offOrderBean.getOrderPrice()+"");
        tv_lichang_time.setText(offOrderBean.getOffTime());
        tv_lichang_location.setText(offOrderBean.getOffLocation());

        //车身照片
        if(!TextUtils.isEmpty(offOrderBean.getCarBodyPhoto())){
            // The field is a comma-separated list of file names, each given the image host prefix;
            // empty pieces are skipped, so "a.jpg,,b.jpg" yields two items.
            String [] photos = offOrderBean.getCarBodyPhoto().split(",");
            int length = photos.length;
            for (int i = 0; i < length; i++) {
                if(!TextUtils.isEmpty(photos[i])){
                    ImageItem itemBean=  new ImageItem();
                    itemBean.path = "http://images.example/"+photos[i];
                    imageList.add(itemBean);
                }
            }
            // The adapter is notified once after the loop rather than per item.
            adapter.notifyDataSetChanged();
        }
        //异常图片
        if(!TextUtils.isEmpty(offOrderBean.getExceptionImages())){
            String [] photos = offOrderBean.getExceptionImages().split(",");
            int length = photos.length;
            for (int i = 0; i < length; i++) {
                if(!TextUtils.isEmpty(photos[i])){
                    ImageItem itemBean=  new ImageItem();
                    itemBean.path = "http://images.example/"+photos[i];
                    imageListYiChang.add(itemBean);
                }
            }
            // One notify after all exception photos are added, matching the car-body grid.
            adapterYiChang.notifyDataSetChanged();
        }
        //倒土单
        if(!TextUtils.isEmpty(offOrderBean.getPourSoilCertificate())){
            // Cleared first so the certificate list never holds more than the current image; the
            // view is then made visible and loaded with a placeholder shown until the image
            // arrives.
            daotuList.clear();
            ImageItem itemBean=  new ImageItem();
            itemBean.path = "http://images.example/"+ offOrderBean.getPourSoilCertificate();
            daotuList.add(itemBean);
            iv_daotu.setVisibility(View.VISIBLE);
            Glide.with(this).load("http://images.example/"+ offOrderBean.getPourSoilCertificate()).apply(new RequestOptions().placeholder(R.mipmap.ic_moren)).into(iv_daotu);
        }
        tv_xiehuo_time.setText(offOrderBean.getCompleteTime());
        tv_xiehuo_location.setText(offOrderBean.getCompleteLocation());
        tv_yichang_qingkuang.setText(offOrderBean.getExceptionTypeName());
        tv_yichang_time.setText(offOrderBean.getExceptionTime());
        tv_yichang_location.setText(offOrderBean.getExceptionLocation());
        tv_yichang_beizhu_siji.setText(offOrderBean.getDriverException());
        tv_yichang_beizhu_zhuguan.setText(offOrderBean.getMainException());
        //  订单状态日志
        if(!CommonUtils.isEmpty(offOrderBean.getLogs())){
            for (int i = 0; i < offOrderBean.getLogs().size(); i++) {
                OrderBean.LogsBean logsBean = offOrderBean.getLogs().get(i);
                if(logsBean.getOptType()==0){
                    tv_modify_people2.setText(logsBean.getOperator());
                    tv_modify_time2.setText(logsBean.getOperationTime());
                    tv_modify_record2.setText(logsBean.getRemark());
                }
                if(logsBean.getOptType()==2){
                    tv_modify_people.setText(logsBean.getOperator());
                    tv_modify_time.setText(logsBean.getOperationTime());
                    tv_modify_record.setText(logsBean.getRemark());
                }
            }
        }

    }


    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @OnClick({R.id.iv_left, R.id.stv_operate_left, R.id.stv_operate_right,R.id.tv_right,R.id.tvConnect,R.id.iv_daotu})
    public void onViewClicked(View view) {
        // The back arrow and the left operate button both just close the screen.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.stv_operate_left:
                finish();
                break;
            case R.id.stv_operate_right:
                // With no adapter only a toast is shown. If Bluetooth is off, this tap only turns
                // it on, and a further tap is needed to reach dayin.
                if (mAdapter == null) {
                    ToastUtil.showShort( "请打开蓝牙...");
                    return;
                }else if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    mAdapter.enable();//打开蓝牙
                }else {
                    dayin();
                }
                break;
            case R.id.tvConnect:
                // Opens the device search so a device address can be stored for dayin.
                startActivity(new Intent(OrderDetailActivity.this, SearchBluetoothActivity.class));
                break;
            case R.id.tv_right:
                //上传订单
                if (!checkLocationPermission()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtil.showShort("网络错误");
                    return;
                }
                if(TextUtils.isEmpty(address)){
                    ToastUtil.showShort("正在定位中...");
                    return;
                }
                // Upload starts only after the user confirms; the negative choice just closes the
                // dialog.
                InformationTipsDialog uploadDialog = new InformationTipsDialog(this, "是否上传订单?", "") {
                    @Override
                    public void onPositive(InformationTipsDialog dialog, String s) {
                        dialog.dismiss();
                        uploadOrder();
                    }

                    @Override
                    public void onNegative(InformationTipsDialog dialog) {
                        dialog.dismiss();
                    }
                };
                uploadDialog.show();

                break;
            case R.id.iv_daotu:
                Intent intent = new Intent(OrderDetailActivity.this, ImagePreviewDelActivity.class);
                // Previews the certificate image at index 0 of daotuList, the list initOrder
                // filled when the order carried a certificate.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) daotuList);
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
                break;
        }
    }
    /**
     * Needs a device address stored in AppInfo.btAddress and opens the device search when it is
     * empty. If Bluetooth is off it turns it on and shows a toast; otherwise it starts BtService
     * with the current offOrderBean under the action action_print_test.
     */
    private void dayin() {
        if (TextUtils.isEmpty(AppInfo.btAddress)) {
            ToastUtil.showShort("请连接蓝牙设备...");
            startActivity(new Intent(this, SearchBluetoothActivity.class));
        } else if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            mAdapter.enable();
            ToastUtil.showShort("蓝牙被关闭请打开...");
        } else {
            Intent intent = new Intent(this, BtService.class);
            intent.putExtra("orderBean",offOrderBean);
            intent.setAction("action_print_test");
            startService(intent);
        }
    }
    private OrderPresenter orderPresenter;
    /**
     * Receives the presenter's replies once attached; only the detail, failure, upload-success and
     * sign-contract callbacks act, and the rest are left empty.
     */
    IOrderView iOrderView = new IOrderView() {

        @Override
        public void onDetailSuccess(OrderBean orderBean) {
            // initOrder also stores the fetched order as offOrderBean, but tv_right is made
            // visible only on the offline path in initView, so upload is offered only there.
            initOrder(orderBean);
            hideProgress();
        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onDepartureUploadSuccess(CommonResponse response) {
            hideProgress();
            ToastUtil.showLong(response.getMsg());
            orderTime(offOrderBean);
            SpUtil.saveObj2SP(null,"ORDER_OFF");
            MyLog.i(TAG,"上传成功删除订单离线数据--ORDER_OFF--"+SpUtil.getObjFromSP("ORDER_OFF"));
            MyLog.i(TAG,"上传成功后定时器清零TIME_START-- "+ SpUtil.get("TIME_START",0));
            //发布事件
            MyLog.i(TAG,"发布事件 TimeEvent: ");
            EventBus.getDefault().post(new TimeEvent("ORDER_OFF_UPLOAD", null, null, null, null));
            finish();
        }
        @Override
        public void onSignContractFirst(String msg, int retcode) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
        @Override
        public void onSuccess(List<OrderBean> list) {
        }

        @Override
        public void onConfirmOrderSuccess(CommonResponse<Object> response) {
        }

        @Override
        public void onCreateOrderSuccess(CommonResponse response) {
        }

        @Override
        public void onDeleteOrderSuccess(CommonResponse response) {
        }

        @Override
        public void onGetCurrentOrderSuccess(OrderBean orderBean) {

        }

        @Override
        public void onDdumpDoneSuccess(CommonResponse response) {
        }

        @Override
        public void onExceptionApplySuccess(CommonResponse response) {
        }
    };


    /**
     * Does nothing when offOrderBean is null. It copies the offline order into an OrderRequest and
     * fills blanks from the present: an empty complete location becomes the latest address, an
     * empty complete time becomes the current time as yyyy-MM-dd HH:mm:ss, and a null or empty
     * requireId is sent as an empty string.
     */
    private void uploadOrder() {
        if(offOrderBean!=null){
            showProgress("");
            OrderRequest orderRequest = new OrderRequest();
            orderRequest.setId(offOrderBean.getId());
            orderRequest.setSignCardNumber(offOrderBean.getLiushuihao());
            orderRequest.setSignCardName(offOrderBean.getQiankayuan());
            orderRequest.setSignCardId(offOrderBean.getSignCardId());
            orderRequest.setAddress(offOrderBean.getOffLocation());
            orderRequest.setOffTime(offOrderBean.getOffTime());
            if(TextUtils.isEmpty(offOrderBean.getCompleteLocation())){
                orderRequest.setCompleteLocation(address);
            }else {
                orderRequest.setCompleteLocation(offOrderBean.getCompleteLocation());
            }
            if(TextUtils.isEmpty(offOrderBean.getCompleteTime())){
                orderRequest.setCompleteTime(TimeUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            }else {
                orderRequest.setCompleteTime(offOrderBean.getCompleteTime());
            }
            orderRequest.setExceptionLocation(offOrderBean.getExceptionLocation());
            orderRequest.setExceptionTime(offOrderBean.getExceptionTime());
            orderRequest.setExceptionTypeId(offOrderBean.getExceptionTypeId());
            orderRequest.setExceptionTypeName(offOrderBean.getExceptionTypeName());
            orderRequest.setDriverException(offOrderBean.getDriverException());
            orderRequest.setOrderStatus(offOrderBean.getOrderStatus());
            orderRequest.setCompleteStatus(offOrderBean.getCompleteStatus());
            orderRequest.setExceptionSender( offOrderBean.getExceptionSender());
            orderRequest.setExceptionImages(  offOrderBean.getExceptionImagesList());

            orderRequest.setLat(offOrderBean.getLat());
            orderRequest.setLon(offOrderBean.getLon());
            orderRequest.setRequireId( TextUtils.isEmpty(offOrderBean.getRequireId())?"":offOrderBean.getRequireId());

            // Attaching iOrderView routes the reply to onDepartureUploadSuccess or onFails;
            // showProgress above is hidden by either.
            orderPresenter.departureUpload(orderRequest);
            orderPresenter.attachView(iOrderView);

        }

    }

//    ------------------------高德定位--------------------------------------

    private AMapLocation mLocation;
    private AMapLocationClient locationClient = null;
    /**
     * Latest reverse-geocoded address. It starts empty, is overwritten on every successful fix and
     * left unchanged on a failed one, so the upload check and uploadOrder see the last good value.
     */
    private String address = "";
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // The raw result is stored even when it is null.
            mLocation = loc;
            if (null != loc) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(loc.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + LocationUtils.formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                    // Only this branch updates address, so a failed fix keeps the previous
                    // address.
                    address = loc.getAddress();
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                    MyLog.i(TAG,"定位失败--定位位置: "+address);
                }
                //定位质量报告
                sb.append("***定位质量报告***").append("\n");
                // The quality report is read from the same result in both the success and the
                // failure case.
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                //回调时间
                sb.append("回调时间: " + LocationUtils.formatUTC(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss")+ "\n");
                MyLog.i(TAG,"定位位置: "+address);
            } else {
                MyLog.i(TAG,"定位失败: "+address);
            }
        }
    };
    private AMapLocationClientOption locationOption = null;

    //开始定位
    private void startLocation() {
        // A new client is built on each call; onStop destroys it and sets it to null, so a later
        // call from onRestart never leaves two clients running.
        locationClient = new AMapLocationClient(this);
        locationOption = getDefaultOption();
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        MyLog.i(TAG,"开始定位--");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers orders opened through the fetch path, where startLocation never
        // ran, as well as a stop that follows an earlier one.
        if (null != locationClient) {
            locationClient.stopLocation();
            // 释放定位客户端
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        MyLog.i(TAG,"停止定位--");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released the client, so an offline order starts locating again on return.
        if(offOrderBean!=null){
            startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the view, so a detail or upload reply that comes after the screen is gone
        // reaches nothing.
        orderPresenter.attachView(null);
        super.onDestroy();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Asks for continuous, high-accuracy, GPS-first fixes about every 3000 ms with address
        // lookup, which is why address keeps being refreshed while the screen is visible.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(3000); //设定定位间隔为3000ms
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is a static call on the option class, not a setting stored in
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * 获取GPS状态的字符串
     * @param statusCode GPS状态码
     * @return GPS状态描述
     */
    private String getGPSStatusString(int statusCode){
        // Codes 0 to 4 map to messages; any other code returns the empty string.
        String status = "";
        switch (statusCode){
            case 0:
                status = "GPS状态正常";
                break;
            case 1:
                status = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                status = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                status = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                status = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return status;
    }

}
