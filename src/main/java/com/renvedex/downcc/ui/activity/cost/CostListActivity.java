/*
 * Shows a list of cost records split across four tabs, one list fragment per tab in a pager, and
 * drives those fragments' filters from this screen. Keyword, cost type and date range are written
 * straight into each fragment's public request object, and then only the fragment of the selected
 * tab is told to reload. The cost type choices are loaded by this activity's own presenter at
 * start-up, or again when the user taps the type filter while the list is still empty. While
 * resumed, the activity listens for TimeEvent messages to keep the date label in step with the
 * selected tab.
 */
package com.renvedex.downcc.ui.activity.cost;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragmentActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.Cost;
import com.renvedex.downcc.entity.response.CostType;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.ui.presenter.CostPresenter;
import com.renvedex.downcc.ui.view.ICostView;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.widget.NoScrollViewPager;
import com.renvedex.downcc.widget.pop.CustomBelowPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CostListActivity extends BaseFragmentActivity {

    protected static final String TAG = CostListActivity.class.getSimpleName();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvFeiYong)
    TextView tvFeiYong;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;


    /**
     * Holds the four tab fragments; each one's index here equals the "position" argument it gets
     * in initData, and every lookup by the position field relies on that.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private CostListBaseFragment fragment1 = new CostListBaseFragment();
    private CostListBaseFragment fragment2 = new CostListBaseFragment();
    private CostListBaseFragment fragment3 = new CostListBaseFragment();
    private CostListBaseFragment fragment4 = new CostListBaseFragment();
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private CustomBelowPopupView popupView;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private CostPresenter costPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Index of the selected tab, starting at 0, used to pick the fragment whose filters and
     * refresh are acted on.
     */
    private Integer position=0;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_cost_list_layout;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Empty until the first type list arrives; once loaded, entry 0 is always the synthetic "全部"
     * item.
     */
    private List<CostType> costTypeList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("费用列表");
        tv_right.setText("费用申报");
        tv_right.setVisibility(View.VISIBLE);
        // This presenter only serves the cost type list, so every other callback is left empty.
        costPresenter = new CostPresenter(new ICostView() {
            @Override
            public void onGetCostSuccess(CommonResponse<List<Cost>> response) {

            }

            @Override
            public void onGetCostTypeList(CommonResponse<List<CostType>> response) {
                hideProgress();
                costTypeList.clear();
                // Putting the synthetic entry first keeps chooser index 0 as "all types" with id
                // "0", ahead of the server's types.
                costTypeList.add(new CostType("0", "全部"));
                costTypeList.addAll(response.getData());
                // The flag is set only by a type-filter tap made while the list was empty, and it
                // is cleared before showing so later reloads don't open the chooser by themselves.
                if (showCostTypeListImmediately) {
                    showCostTypeListImmediately = false;
                    showCostTypeList();
                }

            }

            @Override
            public void onCreateCostSuccess(CommonResponse<Cost> response) {

            }

            @Override
            public void onGetCostDetailSuccess(CommonResponse<Cost> response) {

            }

            @Override
            public void onUpdateCostSuccess(CommonResponse<Cost> response) {

            }

            @Override
            public void onGetEditorCostDetaillSuccess(CommonResponse<Cost> response) {

            }

            @Override
            public void onFails(String msg) {

            }
        });
        // Fetching at start-up means the first tap on the type filter can usually show the chooser
        // at once.
        costPresenter.getCostTypeList();
    }

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了:initData() ");
        // Each fragment reads its "position" argument in onCreate, so the arguments must be set
        // before the pager attaches it.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", 0);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("position", 1);
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("position", 2);
        fragment3.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("position", 3);
        fragment4.setArguments(bundle4);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the same labels are
        // applied again once it has run.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("已审批"));
        tabLayout.addTab(tabLayout.newTab().setText("待审批"));
        tabLayout.addTab(tabLayout.newTab().setText("待修改"));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("已审批");
        tabLayout.getTabAt(2).setText("待审批");
        tabLayout.getTabAt(3).setText("待修改");

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyLog.i(TAG, "onTabSelected 执行 getPosition--" + tab.getPosition() + "--getTag--" + tab.getTag()
                        + "--getText--" + tab.getText() + "--getContentDescription--" + tab.getContentDescription());
                try {
                    // position is stored before the cast and the refresh, so it stays updated even
                    // if the catch below swallows an exception.
                    position = tab.getPosition();
                    CostListBaseFragment fragment = (CostListBaseFragment) fragmentList.get(position);
                    // The label shows the selected tab's own range, begin over end; it stays blank
                    // unless both dates are set.
                    if(fragment.request.getBeginDate()!=null && fragment.request.getEndDate()!=null){
                        tvTime.setText(fragment.request.getBeginDate() + "\n" + fragment.request.getEndDate());
                    }else{
                        tvTime.setText("");
                    }

                    // A tab switch always reloads that tab, which is how filters written into
                    // every fragment reach the tabs that were not refreshed when the filter
                    // changed.
                    fragment.refreshLayout.autoRefresh();
                    MyLog.i(TAG, "position--" + String.valueOf(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyLog.i(TAG, "onTabUnselected 执行 getPosition--" + tab.getPosition() + "--getTag--" + tab.getTag()
                        + "--getText--" + tab.getText() + "--getContentDescription--" + tab.getContentDescription());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                MyLog.i(TAG, "onTabReselected 执行 getPosition--" + tab.getPosition() + "--getTag--" + tab.getTag()
                        + "--getText--" + tab.getText() + "--getContentDescription--" + tab.getContentDescription());
            }
        });


    }

    @OnClick({R.id.tv_search,R.id.tvFeiYong, R.id.tvTime, R.id.iv_left,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The trimmed keyword goes into every tab's request so all tabs share it, while the
            // event below carries the current position so only that tab's fragment reloads, at
            // page 1.
            case R.id.tv_search:
                try {
                    for(Fragment fragment:fragmentList){
                        CostListBaseFragment cfragment = (CostListBaseFragment) fragment;
                        cfragment.request.setKeyWord(et_search.getText().toString().trim());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new TimeEvent("ORDER_KEYWORD", position, null, null,et_search.getText().toString().trim()));
                break;
            case R.id.tv_right:
                // Request code 256 is the one the fragments also use for editing; onActivityResult
                // below refreshes the current tab on success.
                startActivityForResult(new Intent(getContext(), CostFaBuActivity.class), 256);
                break;
            case R.id.tvFeiYong:
                // An empty list means the types are not loaded yet, so the request is repeated and
                // the chooser opens from onGetCostTypeList.
                if(costTypeList.size() == 0){
                    showProgressCanDis("");
                    showCostTypeListImmediately = true;
                    costPresenter.getCostTypeList();
                }else{
                    showCostTypeList();
                }

                break;
            case R.id.tvTime:
                // The date popup is anchored below the root layout and seeded with the current tab
                // index and that tab's current begin and end dates.
                CostListBaseFragment fragment = (CostListBaseFragment) fragmentList.get(position);
                popupView = (CustomBelowPopupView) new XPopup.Builder(getContext())
                        .atView(ll_root)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        }).
                        asCustom(new CustomBelowPopupView(getContext(), position,fragment.request.getBeginDate(),fragment.request.getEndDate(),true));
                popupView.show();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts from onResume to onPause, so TimeEvent messages are handled only
        // while this screen is in the foreground.
        registerEventBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterEventBus(this);
    }

    /**
     * Only ORDER_TIME is handled here, and only for the label: a null position targets every tab,
     * otherwise it must match the selected tab, and the fragments do the reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(TimeEvent msg) {
        MyLog.i(TAG, "接收事件: " + msg);
        switch (msg.getType()) {
            case "ORDER_TIME":

                if (msg.getPosition() == null || msg.getPosition() == position) {
                    if (msg.getTimeStart() != null && msg.getTimeEnd() != null) {
                        tvTime.setText(msg.getTimeStart() + "\n" + msg.getTimeEnd());
                    } else {
                        tvTime.setText("");
                    }
                }
                break;
        }
    }

    private boolean showCostTypeListImmediately;//为true时，获取到费用类型后呼出费用类型选择器

    private void showCostTypeList() {
        // Names are copied in list order, so the index the chooser reports is also the index into
        // costTypeList.
        String[] costNames = new String[costTypeList.size()];
        for (int i = 0; i < costTypeList.size(); i++) {
            costNames[i] = costTypeList.get(i).getCostName();
        }
        new XPopup.Builder(getContext()).maxHeight(Constant.XPOP_HEIGHT)
                .asBottomList("请选择费用类型", costNames, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The "全部" choice clears the label text, yet its id "0" and its name are
                        // still written into the requests below.
                        text = "全部".equals(text) ? "" : text;
                        tvFeiYong.setText(text);
                        for (Fragment fragment : fragmentList) {
                            if(fragment instanceof CostListBaseFragment && fragment!=null){
                                CostListBaseFragment costFragment = (CostListBaseFragment) fragment;
                                // The chosen type is written into all four requests, but only the
                                // current tab refreshes now; the others take it up when next
                                // selected.
                                costFragment.request.setCostTypeId(costTypeList.get(position).getId() + "");
                                costFragment.request.setCostType(costTypeList.get(position).getCostName() + "");
                            }
                        }
                        try {
                            // The outer class's field is named here because the callback's
                            // position parameter is the chooser index, not the tab index.
                            CostListBaseFragment cfragment = (CostListBaseFragment) fragmentList.get(CostListActivity.this
                                    .position);
                            cfragment.refreshLayout.autoRefresh();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for code 256 arrive here both from the header button and from a fragment's edit
        // action, which starts its activity through this activity; either way only the current tab
        // is refreshed.
        if (resultCode == RESULT_OK && requestCode == 256) {
            CostListBaseFragment cfragment = (CostListBaseFragment) fragmentList.get(position);
            cfragment.refreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
