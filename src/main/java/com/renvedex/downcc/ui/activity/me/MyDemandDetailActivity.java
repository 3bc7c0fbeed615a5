package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.DemandBean;
import com.renvedex.downcc.ui.presenter.DemandPresenter;
import com.renvedex.downcc.ui.view.SimpleDemandView;
import com.renvedex.downcc.util.ToastUtil;

/**
 * 需求单详情(extra "id"): 置顶/取消置顶(ll_zd), 接单(tv_operate), 拨打负责人电话(iv_right)。
 * 视图由 MyDemandDetailActivity_ViewBinding 绑定。
 */
public class MyDemandDetailActivity extends BaseActivity {

    TextView tv_title;
    ImageView iv_right;
    ScrollView scrollView;
    LinearLayout ll_zd;
    ImageView iv_zd;
    TextView tv_name;
    ImageView iv_type;
    TextView tv_type;
    TextView tv_program;
    TextView tv_zhuanghuo;
    TextView tv_xiehuo;
    TextView tv_checi_zong;
    TextView tv_checi_kejie;
    TextView tv_checi_weilichang;
    TextView tv_money_zong;
    TextView tv_money_yiwancheng;
    TextView tv_money_weiwancheng;
    TextView tv_price;
    TextView tv_people;
    TextView tv_yunshu;
    TextView tv_nitou;
    TextView tv_zhuanghuo_address;
    TextView tv_xiehuo_address;
    TextView tv_time;
    TextView tv_zhiding;
    TextView tv_chedui;
    TextView tv_desc;
    TextView tv_operate;
    ImageView iv_screen;

    private String id;
    private DemandBean demand;
    private DemandPresenter demandPresenter;
    private DemandTaker demandTaker;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mydemand_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        tv_title.setText("需求单详情");
        id = getIntent().getStringExtra("id");
        demandPresenter = new DemandPresenter(new SimpleDemandView() {
            @Override
            public void onDetailSuccess(DemandBean bean) {
                show(bean);
            }

            @Override
            public void onZhiDingSuccess(CommonResponse response) {
                ToastUtil.showShort(response.getMsg());
                demandPresenter.getRequireDetail(id);
            }

            @Override
            public void onFails(String msg) {
                ToastUtil.showShort(msg);
            }
        });
        demandTaker = new DemandTaker(this) {
            @Override
            protected void onTaken(CommonResponse response) {
                demandPresenter.getRequireDetail(id);
            }
        };
        demandPresenter.getRequireDetail(id);
    }

    private void show(DemandBean bean) {
        demand = bean;
        boolean top = bean.getIsTop() != null && bean.getIsTop() == 0;
        iv_zd.setImageResource(top ? R.mipmap.check_checked : R.mipmap.check_uncheck);
        tv_zhiding.setText(top ? "取消置顶" : "置顶");
        tv_name.setText(bean.getWorkPlaceName());
        iv_type.setImageResource(bean.getIsMoneyNow() == 1 ? R.mipmap.ic_xianjie : R.mipmap.ic_jizhang);
        tv_type.setText(DemandBean.getMoneyInvoice(bean));
        tv_program.setText(bean.getCompany());
        tv_zhuanghuo.setText(bean.getLoadPlaceName());
        tv_zhuanghuo_address.setText(bean.getLoadPlaceAddress());
        tv_xiehuo.setText(bean.getUnloadPlaceName());
        tv_xiehuo_address.setText(bean.getUnloadPlaceAddress());
        tv_yunshu.setText(bean.getCargoName());
        tv_nitou.setText(bean.getMotorcycleName());
        tv_price.setText(bean.getFreightRates() + "");
        int total = bean.getTotalCarTimes() == null ? 0 : bean.getTotalCarTimes();
        int left = Math.max(0, bean.getCanReceiveOrder() == null ? 0 : bean.getCanReceiveOrder());
        tv_checi_zong.setText(total + "");
        tv_checi_kejie.setText(left + "");
        tv_checi_weilichang.setText(Math.max(0, bean.getNotLeave() == null ? 0 : bean.getNotLeave()) + "");
        tv_money_zong.setText(bean.getGrossFreight());
        tv_money_yiwancheng.setText(bean.getFreightRates() * (total - left) + "");
        tv_money_weiwancheng.setText(bean.getFreightRates() * left + "");
        tv_people.setText(bean.getUserName() + "  " + bean.getPrincipalPhone());
        StringBuilder time = new StringBuilder(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        if (bean.getPeriodList() != null) {
            for (DemandBean.TimeBean period : bean.getPeriodList()) {
                time.append("\n").append(period.getStartTime()).append("-").append(period.getEndTime());
            }
        }
        tv_time.setText(time);
        tv_chedui.setText(bean.getIsAssignMotorcade() != null && bean.getIsAssignMotorcade() == 1 && bean.getAssignMotorcade() != null
                ? TextUtils.join("、", bean.getAssignMotorcade()) : "不限");
        tv_desc.setText(bean.getRemark());
        boolean canTake = bean.getIsReceive() != null && bean.getIsReceive() == 1;
        tv_operate.setText(canTake ? "接单" : "不可接单");
        tv_operate.setBackgroundResource(canTake ? R.color.colorStyle : R.color.color_C6C6C6);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                if (demand != null && !TextUtils.isEmpty(demand.getPrincipalPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + demand.getPrincipalPhone())));
                }
                break;
            case R.id.ll_zd:
                if (demand != null) {
                    demandPresenter.requireTop(id, demand.getIsTop() != null && demand.getIsTop() == 0 ? 1 : 0);
                }
                break;
            case R.id.tv_operate:
                if (demand != null) {
                    demandTaker.take(id, false);
                }
                break;
        }
    }
}
