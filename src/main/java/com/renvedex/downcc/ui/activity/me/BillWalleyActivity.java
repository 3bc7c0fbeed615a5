/*
 * Bill detail screen with three tabs, each backed by one fragment in a NoScrollViewPager; initView
 * builds the fragment list, the pager adapter and the tab labels, in that order.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
public class BillWalleyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * The order here is the tab order and must match the labels set by index in initView.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    BillWalleyComeFragment billComeFragment = new BillWalleyComeFragment();
    BillWalleyTiXianFragment billTiXianFragment = new BillWalleyTiXianFragment();
    BillWalleyGoFragment billGoFragment = new BillWalleyGoFragment();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tv_title.setText("账单明细");

        fragmentList.add(billComeFragment);
        fragmentList.add(billTiXianFragment);
        fragmentList.add(billGoFragment);

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));

        tabLayout.addTab(tabLayout.newTab().setText("收入明细"));
        tabLayout.addTab(tabLayout.newTab().setText("提现明细"));
        tabLayout.addTab(tabLayout.newTab().setText("支出明细"));
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager, which removes the tabs added above and rebuilds them from
        // the adapter, so the labels are set again by index.
        tabLayout.getTabAt(0).setText("收入明细");
        tabLayout.getTabAt(1).setText("提现明细");
        tabLayout.getTabAt(2).setText("支出明细");
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the left icon is bound to this handler, and tapping it closes the screen.
        if (view.getId() == R.id.iv_left)
            finish();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bill;
    }
}
