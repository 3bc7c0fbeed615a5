/*
 * Sets up a two-tab announcement board in which the system and company fragments sit in a pager
 * and a tab layout is linked to that pager. The back arrow closes the screen.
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

/*
 * 界面上的公告
 */
public class GongGaoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * The fragments are created with the activity, and the order in which they are added fixes
     * which tab shows which fragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    GongGaoSystemFragment systemFragment = new GongGaoSystemFragment();
    GongGaoCompanyFragment companyFragment = new GongGaoCompanyFragment();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gonggao;
    }

    @Override
    protected BasePresenter createPresenter() {return null;}

    @Override
    public boolean enableSlideClose() {return false;}

    @Override
    public void initView() {
        tv_title.setText("公告板");

        fragmentList.add(systemFragment);
        fragmentList.add(companyFragment);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));

        tabLayout.addTab(tabLayout.newTab().setText("系统管理员"));
        tabLayout.addTab(tabLayout.newTab().setText("企业管理员"));
        // setupWithViewPager rebuilds the tabs from the pager adapter and drops the two added
        // above, so the labels are set again by index afterward; this relies on exactly two pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("系统管理员");
        tabLayout.getTabAt(1).setText("企业管理员");
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

}
