/*
 * Shows two tabs, income details and expense details, each backed by its own fragment in a pager.
 * Both fragments are created along with the activity. They are put into the list in tab order, so
 * index 0 is income and index 1 is expense.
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
 * 收支明细界面
 */
public class BillActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bill;
    }

    /**
     * The order of this list decides which fragment each tab position shows.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    BillComeFragment billComeFragment = new BillComeFragment();
    BillGoFragment billGoFragment = new BillGoFragment();

    @Override
    public void initView() {
        tv_title.setText("优券明细");
        fragmentList.add(billComeFragment);
        fragmentList.add(billGoFragment);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.addTab(tabLayout.newTab().setText("收入明细"));
        tabLayout.addTab(tabLayout.newTab().setText("支出明细"));

        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter's
        // page titles. That is why the two titles are set again on the new tabs below. getTabAt
        // would return null if the adapter had fewer than two pages.
        tabLayout.setupWithViewPager(viewPager);   //将TabLayout和ViewPager关联起来
        tabLayout.getTabAt(0).setText("收入明细");
        tabLayout.getTabAt(1).setText("支出明细");
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
