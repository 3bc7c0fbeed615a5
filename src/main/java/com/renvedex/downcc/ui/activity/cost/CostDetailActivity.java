/*
 * Shows a single cost record. initData shows a progress indicator and asks CostPresenter for the
 * detail by the id extra. onGetCostDetailSuccess then fills the fixed fields and builds the photo
 * and remark rows in code, while onFails hides progress and toasts. The other ICostView callbacks
 * stay empty because this screen makes no other requests.
 */
package com.renvedex.downcc.ui.activity.cost;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.Cost;
import com.renvedex.downcc.entity.response.CostType;
import com.renvedex.downcc.ui.presenter.CostPresenter;
import com.renvedex.downcc.ui.view.ICostView;
import com.renvedex.downcc.util.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 费用详情: 列表行带 "id" 进来, getCostDetail 后显示费用的全部字段、照片和备注记录(类型、内容、备注人、时间)。
 */
public class CostDetailActivity extends BaseActivity<CostPresenter> implements ICostView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_costNo)
    TextView tv_costNo;
    @BindView(R.id.tv_auditStatus)
    TextView tv_auditStatus;
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.tv_licensePlateNumber)
    TextView tv_licensePlateNumber;
    @BindView(R.id.tv_costName)
    TextView tv_costName;
    @BindView(R.id.tv_unitPrice)
    TextView tv_unitPrice;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_goodsNo)
    TextView tv_goodsNo;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_auditName)
    TextView tv_auditName;
    @BindView(R.id.tv_auditTime)
    TextView tv_auditTime;
    @BindView(R.id.ll_photos)
    LinearLayout ll_photos;
    @BindView(R.id.ll_remarks)
    LinearLayout ll_remarks;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cost_detail;
    }

    @Override
    protected CostPresenter createPresenter() {
        return new CostPresenter(this);
    }

    @Override
    public void initView() {
        tv_title.setText("费用详情");
    }

    @Override
    public void initData() {
        // Progress is shown before the request, so both the success and the failure callback can
        // hide it.
        showProgressCanDis("");
        mPresenter.getCostDetail(getIntent().getStringExtra("id"));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onGetCostDetailSuccess(CommonResponse<Cost> response) {
        hideProgress();
        Cost cost = response.getData();
        tv_costNo.setText(cost.getCostNo());
        tv_auditStatus.setText(cost.getAuditStatusText());
        tv_driverName.setText(cost.getDriverName());
        tv_licensePlateNumber.setText(cost.getLicensePlateNumber());
        tv_costName.setText(cost.getCostName());
        tv_unitPrice.setText(cost.getUnitPrice());
        tv_number.setText(cost.getNumber());
        tv_totalPrice.setText(cost.getTotalPrice());
        tv_goodsNo.setText(cost.getGoodsNo());
        tv_remark.setText(cost.getRemark());
        tv_createTime.setText(cost.getCreateTime());
        tv_auditName.setText(cost.getAuditName());
        tv_auditTime.setText(cost.getAuditTime());

        // 照片存的是逗号分隔的文件名, 显示时加上与申报页相同的地址前缀
        ll_photos.removeAllViews();
        // Sizes are dp converted to pixels. At density 2.0 each thumbnail is 200 px square and
        // padding is 20 px, half of which, 10 px, is applied on every side of the image.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (100 * density);
        int padding = (int) (10 * density);
        // A null or empty photos string gives no thumbnails, and empty pieces are skipped, so
        // "a.jpg,,b.jpg" gives two images.
        for (String photo : TextUtils.isEmpty(cost.getPhotos()) ? new String[0] : cost.getPhotos().split(",")) {
            if (TextUtils.isEmpty(photo)) {
                continue;
            }
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            ll_photos.addView(imageView, new LinearLayout.LayoutParams(size, size));
            // Placeholder and error both use the default image, so a file that fails to load still
            // leaves a tile.
            Glide.with(this).load("http://images.example/" + photo)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_moren).error(R.mipmap.ic_moren)).into(imageView);
        }

        // Remarks are rebuilt the same way, and a null list leaves the section empty.
        ll_remarks.removeAllViews();
        if (cost.getRemarks() != null) {
            for (Cost.Remarks remarks : cost.getRemarks()) {
                TextView textView = new TextView(this);
                // With padding at 20 px, 20*3/2 = 30 px goes left and right and 20 px top and
                // bottom.
                textView.setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding);
                textView.setTextColor(getResources().getColor(R.color.black));
                // Two lines per remark: type and content, then author and time separated by two
                // spaces.
                textView.setText(remarks.getRemarkTypeText() + "：" + remarks.getRemarkContent()
                        + "\n" + remarks.getCreateUsername() + "  " + remarks.getCreateTime());
                ll_remarks.addView(textView);
            }
        }
    }

    @Override
    public void onFails(String msg) {
        hideProgress();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onGetCostSuccess(CommonResponse<List<Cost>> response) {
    }

    @Override
    public void onCreateCostSuccess(CommonResponse<Cost> response) {
    }

    @Override
    public void onUpdateCostSuccess(CommonResponse<Cost> response) {
    }

    @Override
    public void onGetEditorCostDetaillSuccess(CommonResponse<Cost> response) {
    }

    @Override
    public void onGetCostTypeList(CommonResponse<List<CostType>> list) {
    }
}
