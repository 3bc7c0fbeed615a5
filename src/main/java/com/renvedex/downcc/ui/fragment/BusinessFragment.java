/*
 * Hosts two business tabs in a NoScrollViewPager, one with a BusinessHallFragment and one with a
 * BusinessMyFragment, and has a publish button that opens BusinessFaBuActivity. initData fills the
 * pager through MyViewPagerAdapter and ties the TabLayout to it.
 */
package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.activity.business.BusinessFaBuActivity;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment {

    protected static final String TAG = BusinessFragment.class.getSimpleName();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_fabu)
    TextView tv_fabu;

    /**
     * Pages for the pager, in tab order: index 0 is the hall and index 1 is my business.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private BusinessHallFragment businessHallFragment = new BusinessHallFragment();
    private BusinessMyFragment businessMyFragment = new BusinessMyFragment();


    @Override
    public void initData() {
        // 加载数据，比如请求数据
        MyLog.i(TAG, "加载了: initData()");
        fragmentList.add(businessHallFragment);
        fragmentList.add(businessMyFragment);
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentList));
        tabLayout.addTab(tabLayout.newTab().setText("商情大厅"));
        tabLayout.addTab(tabLayout.newTab().setText("我的商情"));
        // setupWithViewPager removes the tabs and rebuilds them from the pager adapter, so the
        // labels added above are set again afterwards.
        tabLayout.setupWithViewPager(viewPager); // 绑定Viewpager,建立关联，点击切换
        // getTabAt(0) and getTabAt(1) rely on fragmentList holding both pages.
        tabLayout.getTabAt(0).setText("商情大厅");
        tabLayout.getTabAt(1).setText("我的商情");
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
    }


    @OnClick(R.id.tv_fabu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fabu:// 发布需求
                startActivity(new Intent(getActivity(),BusinessFaBuActivity.class));
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_business;
    }

}
