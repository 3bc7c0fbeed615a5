/*
 * Shows one tab of the cost list, filtered by an audit status derived from its tab index, and
 * loads it page by page through CostPresenter. Its public request object holds every filter (audit
 * status, type, keyword, dates, page) and is changed both by the hosting activity directly and by
 * TimeEvent messages received here. A pull refresh resets to page 1 and replaces the list, while
 * load-more asks for the next page of 10 and appends to it. A StateView over the list switches
 * between content, empty and retry according to the rows held after each response.
 */
package com.renvedex.downcc.ui.activity.cost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.CostParam;
import com.renvedex.downcc.entity.response.Cost;
import com.renvedex.downcc.entity.response.CostType;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.adapter.CostListAdapter;
import com.renvedex.downcc.ui.presenter.CostPresenter;
import com.renvedex.downcc.ui.view.ICostView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.UIUtils;
import com.renvedex.downcc.widget.pop.CustomBelowPopupView;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CostListBaseFragment extends BaseFragment implements ICostView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CostListAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    private ArrayList<Cost> list = new ArrayList<>();

    private CostPresenter costPresenter;
    private CustomBelowPopupView popupView;
    /**
     * Tab index 0 to 3 from the "position" argument; it sets the audit status, filters targeted
     * events and is passed to the adapter.
     */
    private int position;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    protected StateView mStateView;
    /**
     * Public because the hosting activity writes keyword, type and dates into it and reads the
     * dates back for its label.
     */
    public CostParam request = new CostParam();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_cost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "position" key yields 0 from Bundle.getInt, but missing arguments as a whole
        // would throw here.
        position = getArguments().getInt("position");
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * ORDER_TIME and ORDER_KEYWORD apply when the event's position is null or equals this tab,
     * while ORDER_PROGRAM applies to every tab; each case resets to page 1 and reloads with the
     * progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(TimeEvent msg) {
        MyLog.i(TAG, "接收事件: " + msg);
        switch (msg.getType()) {
            case "ORDER_TIME":
                if (msg.getPosition() == null || msg.getPosition() == position) {
                    request.setBeginDate(msg.getTimeStart());
                    request.setEndDate(msg.getTimeEnd());
                    page = 1;
                    request.setPage(page);
                    getData(true);
                }
                break;
            case "ORDER_KEYWORD":
                if (msg.getPosition() == null || msg.getPosition() == position) {
                    request.setKeyWord(msg.getKeyWord());
                    page = 1;
                    request.setPage(page);
                    getData(true);
                }
                break;
            case "ORDER_PROGRAM":
                request.setBeginDate(msg.getTimeStart());
                request.setEndDate(msg.getTimeEnd());
                page = 1;
                request.setPage(page);
                getData(true);
                break;
        }

    }

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        // The state view is placed in frameLayout, and its retry action reloads the current
        // request with the dialog.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                                               @Override
                                               public void onRetryClick() {
                                                   getData(true);
                                               }
                                           }
        );

        // tab positions 1 and 2 map to swapped audit status values
        request.setAuditStatus(position == 1 ? 2 : (position == 2 ? 1 : position));
        request.setPage(page);
        // The size 10 must match the threshold in onGetCostSuccess, which treats a shorter page as
        // the last one.
        request.setPageSize(10);
        costPresenter = new CostPresenter(this);
        initRecyclerView();
    }


    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        getData(true);
    }


    /**
     * The request is read only when the delayed task runs 800 ms later, so filter changes made in
     * between are included; a progress dialog shown here stays up until onGetCostSuccess or
     * onFails hides it.
     */
    private void getData(boolean dialog) {
        if (dialog)
            showProgress("");
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                costPresenter.getCostList(request);
            }
        }, 800);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CostListAdapter(getActivity(), list, position);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The position parameter here is the adapter row, which indexes list directly.
        adapter.setOnItemListener(new CostListAdapter.OnItemListener() {
            @Override
            public void onClickListener(String tag, int position) {
                if ("edit".equals(tag)) {
                    Cost cost = list.get(position);
                    Intent to = new Intent(getContext(), CostFaBuActivity.class);
                    to.putExtra("id", cost.getId() + "");
                    // Started through the activity, so the result reaches
                    // CostListActivity.onActivityResult and refreshes the selected tab.
                    getActivity().startActivityForResult(to, 256);
                } else if ("item".equals(tag)) {
                    Cost cost = list.get(position);
                    Intent to = new Intent(getContext(), CostDetailActivity.class);
                    to.putExtra("id", cost.getId() + "");
                    startActivity(to);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1 without the dialog, and the response
                // then replaces the rows.
                page = 1;
                request.setPage(page);
                getData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the call; onFails lowers it again if the load fails.
                page++;
                request.setPage(page);
                getData(false);
            }
        });
    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetCostSuccess(CommonResponse<List<Cost>> response) {
        List<Cost> result = response.getData();
        hideProgress();
        refreshLayout.finishRefresh();
        // Page 1 replaces the rows, and later pages are appended.
        if (page == 1) {
            list.clear();
        }
        // For example, 7 rows ends paging with no more data, while exactly 10 allows another
        // load-more, even if that later page comes back empty.
        if (result == null || result.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (result != null) list.addAll(result);
        if (list.size() > 0) {
            mStateView.showContent();
        } else {
            mStateView.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCostTypeList(CommonResponse<List<CostType>> response) {
        hideProgress();
    }

    @Override
    public void onCreateCostSuccess(CommonResponse<Cost> response) {

    }

    @Override
    public void onGetCostDetailSuccess(CommonResponse<Cost> response) {

    }

    @Override
    public void onFails(String msg) {
        hideProgress();
        ToastUtil.showShort(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--;
        // The retry view appears only when no rows are held, so a failed refresh or load-more
        // keeps showing the earlier rows.
        if (CommonUtils.isEmpty(list))
            mStateView.showRetry();

    }

    @Override
    public void onUpdateCostSuccess(CommonResponse<Cost> response) {

    }

    @Override
    public void onGetEditorCostDetaillSuccess(CommonResponse<Cost> response) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only results for requests this fragment started itself; the edit flow above goes
        // through the activity instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            refreshLayout.autoRefresh();
        }
    }

}
