/*
 * Shows one business listing fetched by the id extra. initView starts the request through a
 * locally created BusinessPresenter, and the anonymous IBusinessView fills the text views and
 * image when the detail arrives; a failure hides the progress indicator and toasts the message.
 * The base class gets no presenter, because createPresenter returns null.
 */
package com.renvedex.downcc.ui.activity.business;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.BusinessBean;
import com.renvedex.downcc.ui.presenter.BusinessPresenter;
import com.renvedex.downcc.ui.view.IBusinessView;
import com.renvedex.downcc.util.ToastUtil;

import java.util.List;

/**
 * 商情详情 (extra "id"): 发布页填写的各项。
 */
public class BusinessDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    public void initView() {
        tv_title.setText("商情详情");
        showProgress("");
        BusinessPresenter businessPresenter = new BusinessPresenter();
        businessPresenter.onCreate();
        businessPresenter.getBusinessDetail(getIntent().getStringExtra("id"));
        businessPresenter.attachView(iBusinessView);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    IBusinessView iBusinessView = new IBusinessView() {
        @Override
        public void onSuccess(List<BusinessBean> list) {

        }

        @Override
        public void onDetailSuccess(BusinessBean bean) {
            hideProgress();
            tv_name.setText(bean.getTitle());
            tv_type.setText(bean.getBusinessTypeName());
            tv_people.setText("联系人：" + bean.getLinkman());
            tv_phone.setText("联系电话：" + bean.getPhone());
            // Address parts are joined with two spaces. For example, P, C, D and X give "地址：P  C
            // D  X", and a null part prints as "null".
            tv_address.setText("地址：" + bean.getProvince() + "  " + bean.getCity() + "  " + bean.getDistrict() + "  " + bean.getDetailAddress());
            tv_location.setText("坐标：" + bean.getLatitude() + ", " + bean.getLongitude());
            // An empty or null description shows the fixed "暂无描述" text instead.
            tv_desc.setText(TextUtils.isEmpty(bean.getDescription()) ? "暂无描述" : bean.getDescription());
            // getImages() is appended whole to a fixed image host prefix, so it is treated as a
            // single file name; the placeholder shows while the image loads.
            Glide.with(BusinessDetailActivity.this).load("http://images.example/" + bean.getImages())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_moren))
                    .into(iv_image);
        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // null because this screen builds its own BusinessPresenter in initView.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_business_detail;
    }
}
