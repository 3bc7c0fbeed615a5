package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderCacheManager;
import com.renvedex.downcc.ui.activity.order.HandMakeOrderFaBuActivity;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.widget.pop.CustomBelowPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单标签: 全部, 手工单, 异常待处理, 待上传; 关键字和日期筛选发给当前页 (运输订单列表收
 * 10/12/13, 与费用列表的 0-3 分开), 手工单页有自己的筛选, 这一行在它上面隐藏。
 */
public class OrderNewFragment extends BaseFragment {

    private static final String[] TITLES = {"全部", "手工单", "异常待处理", "待上传"};
    private static final int[] POSITIONS = {10, 1, 12, 13};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.et_search)
    EditText et_search;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        fragments.add(new OrderAllFragment());
        fragments.add(new HandMadeOrderFragment());
        fragments.add(new OrderDaiChuLiFragment());
        fragments.add(new OrderYiWanChengFragment());
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ll_filter.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }
        });
        registerEventBus(this);
        updateDots();
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_search, R.id.tv_time, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                EventBus.getDefault().post(new TimeEvent("ORDER_KEYWORD", POSITIONS[viewPager.getCurrentItem()], null, null, et_search.getText().toString().trim()));
                break;
            case R.id.tv_time:
                new XPopup.Builder(getActivity())
                        .atView(ll_filter)
                        .asCustom(new CustomBelowPopupView(getActivity(), POSITIONS[viewPager.getCurrentItem()], "", ""))
                        .show();
                break;
            case R.id.tv_add:
                startActivity(new Intent(getActivity(), HandMakeOrderFaBuActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedDot(UpdateDotEvent event) {
        if (event.getType() == 1) {
            updateDots();
        }
    }

    /**
     * 待上传页: 有离线订单时带红点; 手工单页: 本地有未上传的手工单时带红点
     */
    private void updateDots() {
        boolean handmade = new HandMadeOrderCacheManager(getContext()).getHandmadeOrderList(getContext()).size() > 0;
        boolean offline = SpUtil.getObjFromSP("ORDER_OFF") != null;
        for (int i = 0; i < TITLES.length; i++) {
            boolean dot = (i == 1 && handmade) || (i == 3 && offline);
            tabLayout.getTabAt(i).setText(dot ? TITLES[i] + " ●" : TITLES[i]);
        }
    }

    @Override
    public void onDestroyView() {
        unregisterEventBus(this);
        super.onDestroyView();
    }
}
