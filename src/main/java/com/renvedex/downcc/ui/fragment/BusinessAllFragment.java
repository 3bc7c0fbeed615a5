/*
 * Shows a paged list of business entries requested with isMe set to 1, with pull-to-refresh,
 * load-more, and a state view for empty and error pages. initData builds the state view, one
 * BusinessRequest and the presenter, then wires the RecyclerView and the refresh listeners. Every
 * load path sets the page on that request and calls loadData, and the results arrive in
 * iBusinessView, which replaces the list on page 1 and appends to it on later pages. A
 * BusinessEvent from elsewhere also restarts from page 1; the EventBus subscription lasts from
 * initData to onDestroy.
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

public class BusinessAllFragment extends BaseFragment {

    protected static final String TAG = BusinessAllFragment.class.getSimpleName();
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
     * Rows given to the adapter: cleared on a first-page success and appended to on later pages,
     * and onFails checks it to choose between the retry page and keeping what is shown.
     */
    private ArrayList<BusinessBean> list = new ArrayList<>();
    /**
     * The same request object is reused for every load and only its page changes after initData,
     * so every load path depends on initData having run.
     */
    private BusinessRequest request ;

    /**
     * Receives every BusinessEvent but reloads only for the BUSINESSEVENT type, restarting at page
     * 1 like a pull-down refresh.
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
            // Page 1 replaces the list. A null rows leaves it cleared without touching the state
            // view. An empty rows shows the empty page, turns load-more off and returns early. A
            // non-empty first page turns load-more back on; with 10 per page, a first page of 7
            // rows also marks that no more pages exist.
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
                // Later pages append. A page of 4 rows ends paging, while a full page of 10, or a
                // null result, only closes the footer so another pull can load more.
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
            hideProgress();
            ToastUtil.showShort(error);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed load-more gives its page back, so the next pull asks for the same page.
            if (page > 1) {
                page = page - 1;
            }
            // Rows already loaded stay on screen after a failure; the retry page appears only when
            // nothing has been loaded.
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
        // The state view swaps frameLayout between content, empty and retry pages; a retry click
        // reloads with whatever page the request holds at that moment.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        // Fixed request fields for this list. The page size of 10 is the value the size checks in
        // onSuccess compare against.
        request = new BusinessRequest();
        request.setIsMe(1);
        request.setPage(page);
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

        // Despite the listener's name, a click opens the detail screen for the clicked item,
        // read from the shared list.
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
                // Advances before loading; onFails steps back if this page fails.
                page = page + 1;
                request.setPage(page);
                loadData();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initData, so events no longer reach this fragment.
        unregisterEventBus(this);
        MyLog.i(TAG, "取消注册");
    }

}
