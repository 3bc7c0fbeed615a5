/*
 * Shows the same paged business list as the "all" tab, except that the request also sets an audit
 * status of 1, with pull-to-refresh, load-more, and a state view for empty and error pages.
 * initData sets up the state view, one BusinessRequest and the presenter, then wires the
 * RecyclerView and refresh listeners. Refresh, load-more, retry and a BUSINESSEVENT all adjust the
 * request's page and call loadData, which after a delay asks the presenter and attaches
 * iBusinessView. iBusinessView replaces the rows on page 1, appends them on later pages, and sets
 * the footer and state view.
 */
package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.BusinessRequest;
import com.renvedex.downcc.entity.response.BusinessBean;
import com.renvedex.downcc.eventbus.BusinessEvent;
import com.renvedex.downcc.ui.activity.business.BusinessDetailActivity;
import com.renvedex.downcc.ui.adapter.BusinessAdapter;
import com.renvedex.downcc.ui.presenter.BusinessPresenter;
import com.renvedex.downcc.ui.view.IBusinessView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.UIUtils;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessDaiShenHeFragment extends BaseFragment {

    protected static final String TAG = BusinessDaiShenHeFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private BusinessPresenter businessPresenter;
    protected StateView mStateView;
    private BusinessAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;


    /**
     * The rows shown in the list. A first-page success clears it, later pages add to it, and
     * onFails shows the retry page only when it is still empty.
     */
    private ArrayList<BusinessBean> list = new ArrayList<>();
    /**
     * Built once in initData and shared by every load; the load paths only change its page number.
     */
    private BusinessRequest request ;

    /**
     * Other screens post a BusinessEvent; only the BUSINESSEVENT type triggers a reload from page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void setRefresh(BusinessEvent event) {
        if ("BUSINESSEVENT".equals(event.getType())) {
            page = 1;
            request.setPage(page);
            loadData();
        }
    }
    IBusinessView iBusinessView = new IBusinessView() {
        @Override
        public void onSuccess(List<BusinessBean> rows) {
            hideProgress();
            refreshLayout.finishRefresh();
            // On page 1 the list is rebuilt. Null rows leave it empty and skip the state view.
            // Empty rows show the empty page and disable load-more until a later non-empty first
            // page re-enables it. With a page size of 10, a first page of 3 rows also ends paging.
            if (page == 1) {
                list.clear();
                if (rows != null) {
                    if (CommonUtils.isEmpty(rows)) {

                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);// 禁用上拉加载更多
                        adapter.notifyDataSetChanged();
                        return;

                    }else{
                        refreshLayout.setEnableLoadMore(true);
                        if( rows.size() < 10){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        list.addAll(rows);
                        mStateView.showContent();
                    }
                }

            } else {
                // For pages after the first, fewer than 10 rows, for example 6, marks the end of
                // the data. A full page, or null rows, only finishes the load-more footer.
                if(rows != null && rows.size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }
                if (rows != null) {
                    list.addAll(rows);
                }
                mStateView.showContent();
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDetailSuccess(BusinessBean bean) {

        }

        @Override
        public void onFails(String error) {
            // The refresh and load-more animations are closed before anything else, because this
            // callback does not know which of the two started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed load-more gives its page back, so the next pull asks for the same page.
            if (page > 1) {
                page = page - 1;
            }
            hideProgress();
            ToastUtil.showShort(error);
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_business_my_item;
    }


    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        registerEventBus(this);// 注册
        MyLog.i(TAG, "注册");
        // Retry reuses the request as it stands, so after a failed load-more it asks again for the
        // page that onFails restored.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        request = new BusinessRequest();
        request.setIsMe(1);
        request.setPage(page);
        // The audit status is the only request setting that differs from the all list. The page
        // size of 10 must stay in step with the checks in onSuccess.
        request.setAuditStatus(1);
        request.setPageSize(10);// 一次请求10条
        businessPresenter = new BusinessPresenter();
        businessPresenter.onCreate();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        showProgress("");
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                businessPresenter.getBusiness(request);
                businessPresenter.attachView(iBusinessView);
            }
        }, 800);
    }

    /**
     * Sets up the list, its item click and both refresh listeners. Those listeners use the request
     * and the presenter, so this runs last in initData.
     */
    private void initRecyclerView() {
        // 创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // 设置为垂直布局，这也是默认的
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // 设置Adapter
        adapter = new BusinessAdapter(getActivity(), list, 1);
        recyclerView.setAdapter(adapter);
        // 设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // This listener opens the detail screen for that position, not a delete, and passes that
        // item's id from the shared list.
        adapter.setOnItemDeleteClickListener(new BusinessAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {// 跳转到详情
                startActivity(new Intent(getActivity(), BusinessDetailActivity.class)
                        .putExtra("id", list.get(position).getId()));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                request.setPage(page);
                loadData();
            }
        });// 设置下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each pull moves one page forward. Example: after page 2 loads, the next pull
                // asks for page 3, and if that fails onFails sets page back to 2.
                page = page + 1;
                request.setPage(page);
                loadData();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration from initData.
        unregisterEventBus(this);
        MyLog.i(TAG, "取消注册");
    }

}
