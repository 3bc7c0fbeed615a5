/*
 * Shows the user's own business posts as five pages in a NoScrollViewPager, with a TabLayout above
 * them. The pages are child fragments, one per review status, and this fragment loads no data
 * itself.
 */
package com.renvedex.downcc.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.widget.NoScrollViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * 我的商情: 按审核状态分五页 (全部 / 待审核 / 已发布 / 已拒绝 / 已下架)。
 */
public class BusinessMyFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    public void initData() {
        List<Fragment> fragmentList = Arrays.<Fragment>asList(new BusinessAllFragment(), new BusinessDaiShenHeFragment(),
                new BusinessYiFaBuFragment(), new BusinessYiJuJueFragment(), new BusinessYiXiaJiaFragment());
        String[] titles = {"全部", "待审核", "已发布", "已拒绝", "已下架"};
        // The child fragment manager is used because these pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragmentList));
        // setupWithViewPager builds one tab per adapter page. The loop below then sets each tab's
        // text by index, so the order of the titles must match the order of fragmentList.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_business_my;
    }
}
