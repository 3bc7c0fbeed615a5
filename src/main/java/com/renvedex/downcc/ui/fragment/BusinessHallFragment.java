/*
 * Shows everyone's published business posts in a RecyclerView, with pull-to-refresh, load-more and
 * a tap that opens the post's detail screen. initData wires the presenters, the state view and the
 * listeners. A refresh resets the inherited page counter to 1 and a load-more advances it, then
 * both call loadData, which copies the counter into the shared request and asks BusinessPresenter
 * for that page. The result comes back in iBusinessView, which replaces the rows on page 1 and
 * appends them on later pages, then chooses the empty or content state.
 */
package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.BusinessRequest;
import com.renvedex.downcc.entity.response.BusinessBean;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.ui.activity.business.BusinessDetailActivity;
import com.renvedex.downcc.ui.adapter.BusinessAdapter;
import com.renvedex.downcc.ui.presenter.AreaPresenter;
import com.renvedex.downcc.ui.presenter.BusinessPresenter;
import com.renvedex.downcc.ui.view.IAreaView;
import com.renvedex.downcc.ui.view.IBusinessView;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商情大厅: 所有人已发布的商情 (请求不带 isMe), 每页10条, 下拉刷新、上拉加载, 点一行看详情。
 * 同时取一次省市区缓存到 SP_PROVINCEBEAN, 供发布页的省市区选择。
 */
public class BusinessHallFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;

    private StateView mStateView;
    /**
     * The adapter holds this same list instance, so clearing or adding to it and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private ArrayList<BusinessBean> list = new ArrayList<>();
    private BusinessAdapter adapter;
    /**
     * One request object is reused for every page; only its page number changes between calls.
     */
    private BusinessRequest request = new BusinessRequest();
    private BusinessPresenter businessPresenter = new BusinessPresenter();

    @Override
    public void initData() {
        AreaPresenter areaPresenter = new AreaPresenter();
        areaPresenter.onCreate();
        areaPresenter.getRegion();
        // The region result only matters for its success callback, which saves the list through
        // SpUtil; a failure is ignored.
        areaPresenter.attachView(iAreaView);

        // StateView is laid over frameLayout. The retry view calls loadData again with the current
        // page counter.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        request.setPage(page);
        request.setPageSize(10);// 一次请求10条
        businessPresenter.onCreate();
        businessPresenter.attachView(iBusinessView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BusinessAdapter(getActivity(), list, 0);
        recyclerView.setAdapter(adapter);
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
                // Going back to page 1 makes onSuccess clear the old rows before adding the fresh
                // ones.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so onSuccess sees a page other
                // than 1 and appends.
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The progress shown here is hidden in both onSuccess and onFails.
        showProgress("");
        request.setPage(page);
        businessPresenter.getBusiness(request);
    }

    IAreaView iAreaView = new IAreaView() {
        @Override
        public void onSuccess(List<ProvinceBean> data) {
            SpUtil.saveObj2SP(data, Constant.SP_PROVINCEBEAN);
        }

        @Override
        public void onFails(String msg) {
        }
    };

    IBusinessView iBusinessView = new IBusinessView() {
        @Override
        public void onSuccess(List<BusinessBean> data) {
            hideProgress();
            refreshLayout.finishRefresh();
            // Only the first page replaces the list; later pages add to the rows already shown.
            if (page == 1) {
                list.clear();
            }
            list.addAll(data);
            // 不满一页就是最后一页
            if (data.size() < 10) {
                // The 10 here must match the page size set in initData. With 23 posts, pages 1 and
                // 2 return 10 each and leave load-more on; page 3 returns 3, which is below 10, so
                // load-more is switched off.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            // The empty page shows only when the whole list is empty, which in practice means the
            // first page returned nothing.
            if (list.isEmpty()) {
                mStateView.showEmpty();
            } else {
                mStateView.showContent();
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onDetailSuccess(BusinessBean business) {

        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The retry page replaces the list only when nothing was loaded before; otherwise the
            // rows already shown stay and the user sees just the toast.
            if (list.isEmpty()) {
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
}
