package com.renvedex.downcc.ui.activity.order;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lzy.imagepicker.bean.ImageItem;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.entity.request.HandmadeOrderDetailQuery;
import com.renvedex.downcc.entity.request.HandmadeOrderRemark;
import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.XUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 手工单详情。extra "data": 本地(待上传)的订单, 原样显示; extra "id": 从 /hand/getOrderDetail 取,
 * 连同审核备注一起显示。
 */
public class HandMadeOrderDetailActivity extends BaseActivity {

    private static final String IMAGE_HOST = "http://images.example/";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_serial_no)
    TextView tvSerialNo;
    @BindView(R.id.tv_project_party)
    TextView tvProjectParty;
    @BindView(R.id.tv_work_place)
    TextView tvWorkPlace;
    @BindView(R.id.tv_cargo)
    TextView tvCargo;
    @BindView(R.id.tv_settle_type)
    TextView tvSettleType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_create_position)
    TextView tvCreatePosition;
    @BindView(R.id.tv_audit_status)
    TextView tvAuditStatus;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.gl_photos)
    GridLayout glPhotos;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_handmade_order_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("手工单详情");
        if (getIntent().hasExtra("data")) {
            show((HandmadeOrder) getIntent().getSerializableExtra("data"));
        } else {
            showProgressCanDis("");
            getDetail(getIntent().getStringExtra("id"));
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }

    private void getDetail(String id) {
        RetrofitHelper.getInstance().getRetrofitService().getHandOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        hideProgress();
                        Gson gson = new Gson();
                        JsonElement data = gson.toJsonTree(response.getData());
                        show(gson.fromJson(data, HandmadeOrder.class));
                        showRemarks(gson.fromJson(data, HandmadeOrderDetailQuery.class).getRemarks());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        hideProgress();
                        ToastUtil.showShort(e.message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void show(HandmadeOrder order) {
        tvOrderNo.setText(order.getOrderNo());
        tvSerialNo.setText(order.getSignCardSerialNo());
        tvProjectParty.setText(order.getProjectPartyName());
        tvWorkPlace.setText(order.getWorkPlaceName());
        tvCargo.setText(order.getCargoName());
        tvSettleType.setText(XUtil.convertSettleType(order.getSettleType()));
        tvPrice.setText(XUtil.convertFloatToPrice(order.getTransferPrice()) + "元");
        tvPlace.setText(order.getPlaceName());
        tvPlate.setText(order.getLicensePlateNumber());
        tvDriver.setText(order.getDriverName());
        tvCompany.setText(order.getCompany());
        tvCreateTime.setText(order.getCreateTime());
        tvCreatePosition.setText(order.getCreatePosition());
        tvAuditStatus.setText(order.getAuditStatus() == 0 ? "待上传" : order.getAuditStatusText());
        tvRemark.setText(order.getRemark());
        // 本地订单的图片还在手机上(selImageList), 服务器上的是 credentialImg 里的相对路径
        List<String> photos = new ArrayList<>();
        if (order.selImageList != null && !order.selImageList.isEmpty()) {
            for (ImageItem item : order.selImageList) {
                photos.add(item.path != null ? item.path : item.showPath);
            }
        } else if (order.getCredentialImg() != null) {
            for (String path : order.getCredentialImg().split(",")) {
                if (path.length() > 0) {
                    photos.add(IMAGE_HOST + path);
                }
            }
        }
        glPhotos.removeAllViews();
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (String photo : photos) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            glPhotos.addView(imageView, params);
            Glide.with(this).load(photo).apply(new RequestOptions().placeholder(R.mipmap.ic_moren).error(R.mipmap.ic_moren)).into(imageView);
        }
    }

    private void showRemarks(List<HandmadeOrderRemark> remarks) {
        llRemarks.removeAllViews();
        if (remarks == null) {
            return;
        }
        for (HandmadeOrderRemark remark : remarks) {
            TextView textView = new TextView(this);
            String who = "1".equals(remark.getRemarkType()) ? "系统" : remark.getCreateUsername();
            textView.setText(who + "  " + remark.getCreateTime() + "\n" + remark.getRemarkContent());
            textView.setPadding(0, 10, 0, 10);
            llRemarks.addView(textView);
        }
    }
}
