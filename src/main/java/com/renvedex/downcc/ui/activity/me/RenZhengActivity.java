/*
 * Shows two fragments in a NoScrollViewPager with a TabLayout of two labelled tabs, and closes
 * when the back icon is tapped. Both fragments are created along with the activity, added to
 * fragmentList in initView and handed to MyViewPagerAdapter. RenZhengHeFragment is built here with
 * argument 1.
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

public class RenZhengActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Filled only in initView, so initView is expected to run once; a second call would add both
     * fragments again.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    RenZhengFenFragment renZhengFenFragment=new RenZhengFenFragment();
    RenZhengHeFragment renZhengHeFragment= RenZhengHeFragment.newInstance(1);

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_renzheng;
    }

    @Override
    public void initView() {
        tv_title.setText("认证信息");

        fragmentList.add(renZhengFenFragment);
        fragmentList.add(renZhengHeFragment);

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.addTab(tabLayout.newTab().setText("分别上传"));
        tabLayout.addTab(tabLayout.newTab().setText("组合上传"));
        // setupWithViewPager rebuilds the tab strip from the pager adapter, replacing the two tabs
        // added above, so the labels are set again on the new tabs; getTabAt(1) relies on the
        // adapter holding both fragments.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("分别上传");
        tabLayout.getTabAt(1).setText("组合上传");
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only the back icon is bound, and tapping it just closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
