/*
 * Shows the shared account's bill history as three pages in a tab bar: all entries, income and
 * withdrawals. Each page is a separate ConsumeListBaseFragment. Each one receives the same account
 * through its arguments, plus its own position code and operate string, and loads its own list.
 * The activity only wires up the pager and tabs and records which tab is selected.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragmentActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConsumeListActivity extends BaseFragmentActivity {
    protected static final String TAG = "ConsumeListActivity";
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * The page order here fixes the tab order: index 0 is all, 1 is income and 2 is withdrawal.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ConsumeListBaseFragment allFragment = new ConsumeListBaseFragment();
    private ConsumeListBaseFragment incomeFragment = new ConsumeListBaseFragment();
    private ConsumeListBaseFragment withdrawalFragment = new ConsumeListBaseFragment();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_consume_list_layout;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();
        tv_title.setText("账单明细");


    }

    /**
     * Holds the selected tab as 1000 plus the tab index, the same codes the fragments get as their
     * position argument; it starts at 1000, the first tab.
     */
    private Integer position;

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了:initData() ");
        // The same account object goes to all three fragments, and each one copies its id into its
        // own request.
        ShareAccount shareAccount = (ShareAccount) getIntent().getSerializableExtra("data");
        position = 1000;
        // Arguments are set before the fragments reach the pager, because each fragment reads them
        // in onCreate and setArguments cannot be called once a fragment is attached.
        Bundle allArgs = new Bundle();
        allArgs.putInt("position", 1000);
        allArgs.putSerializable("data", shareAccount);
        // The operate string is copied into the fragment's request: empty for the all tab, + for
        // the income tab and - for the withdrawal tab.
        allArgs.putString("operate", "");
        allFragment.setArguments(allArgs);
        Bundle incomeArgs = new Bundle();
        incomeArgs.putInt("position", 1001);
        incomeArgs.putSerializable("data", shareAccount);
        incomeArgs.putString("operate", "+");
        incomeFragment.setArguments(incomeArgs);
        Bundle withdrawalArgs = new Bundle();
        withdrawalArgs.putInt("position", 1002);
        withdrawalArgs.putSerializable("data", shareAccount);
        withdrawalArgs.putString("operate", "-");
        withdrawalFragment.setArguments(withdrawalArgs);

        fragmentList.add(allFragment);
        fragmentList.add(incomeFragment);
        fragmentList.add(withdrawalFragment);

        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("收入明细"));
        tabLayout.addTab(tabLayout.newTab().setText("提现明细"));
        // setupWithViewPager rebuilds the tabs from the pager adapter and replaces the three added
        // above, so the labels are set again afterwards.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("收入明细");
        tabLayout.getTabAt(2).setText("提现明细");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyLog.i(TAG, "onTabSelected 执行 getPosition--" + tab.getPosition() + "--getTag--" + tab.getTag() + "--getText--" + tab.getText() + "--getContentDescription--" + tab.getContentDescription());
                // For example, selecting the third tab gives index 2 and position 1002, the
                // withdrawal fragment's code.
                position = tab.getPosition() + 1000;
                MyLog.i(TAG, "position--" + position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyLog.i(TAG, "onTabUnselected 执行 getPosition--" + tab.getPosition() + "--getTag--" + tab.getTag() + "--getText--" + tab.getText() + "--getContentDescription--" + tab.getContentDescription());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                MyLog.i(TAG, "onTabReselected 执行 getPosition--" + tab.getPosition() + "--getTag--" + tab.getTag() + "--getText--" + tab.getText() + "--getContentDescription--" + tab.getContentDescription());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only the back arrow is bound, and it closes the screen.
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
