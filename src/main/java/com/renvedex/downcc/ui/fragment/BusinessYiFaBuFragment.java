/*
 * Shows a paged list of the user's business entries requested with audit status 2, with
 * pull-to-refresh, load-more, and empty and retry pages. initData builds the state view, one fixed
 * request and the presenter, then wires the list and its listeners. loadData later sends that
 * request after a short delay and attaches iBusinessView, whose callbacks merge the result into
 * the list field and drive the refresh layout and the state view. Each listener sets the page
 * field and the request's page to the same value before loading, and onFails steps the page back
 * after a later page fails.
 */
package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.BusinessRequest;
import com.renvedex.downcc.entity.response.BusinessBean;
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

public class BusinessYiFaBuFragment extends BaseFragment {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    protected StateView mStateView;
    protected final static String TAG = BusinessYiFaBuFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Rows shown in the list. This object is only cleared and appended to, never replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private ArrayList<BusinessBean> list= new ArrayList<>();
    private BusinessAdapter adapter;
    /**
     * One request is reused for every load; after initData only its page changes, set by the
     * refresh and load-more listeners.
     */
    private BusinessRequest request;
    private  BusinessPresenter businessPresenter;
    @Override
    public void initData() {
        MyLog.i(TAG,"加载了: initData()");
        // The state view wraps frameLayout so its empty and retry layouts can stand in for the
        // list. It must exist before any callback calls showEmpty, showContent or showRetry.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        // Retry reloads whatever page is current; after a failed load-more, onFails has already
        // moved that page back.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        request = new BusinessRequest();
        request.setIsMe(1);
        request.setPage(page);
        request.setAuditStatus(2);
        // Page size 10 is also the count below which onSuccess decides no more data remains, so
        // the two values must change together.
        request.setPageSize(10);
        // The presenter used here is created and started in this method, not through
        // createPresenter, which returns null.
        businessPresenter = new BusinessPresenter();
        businessPresenter.onCreate();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG,"加载了: loadData()");
        // The spinner starts before the 800 ms wait, and hideProgress in either callback ends it.
        showProgress("");
        /**
         * 延迟0.8秒后再请求数据
         */
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                businessPresenter.getBusiness(request);
                businessPresenter.attachView(iBusinessView);
            }
        }, 800);
    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new BusinessAdapter(getActivity(),list,1);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This delete-click callback opens BusinessDetailActivity with the tapped row's id under
        // the "id" key; position indexes the list field directly.
        adapter.setOnItemDeleteClickListener(new BusinessAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                startActivity(new Intent(getActivity(), BusinessDetailActivity.class)
                .putExtra("id",list.get(position).getId()));
            }
        });
        // Refresh goes back to page 1, so onSuccess clears the old rows before adding the new
        // ones.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page =1;
                request.setPage(page);
                loadData();
            }
        });
        // Load-more moves the page on, for example from 2 to 3; if that request fails, onFails
        // moves it back to 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                request.setPage(page);
               loadData();
            }
        });
    }
    /**
     * The onSuccess parameter shadows the list field, so that method reaches the field as
     * BusinessYiFaBuFragment.this.list. onFails has no such parameter and uses the field directly.
     */
    IBusinessView iBusinessView = new IBusinessView() {
        @Override
        public void onSuccess(List<BusinessBean> list) {
            hideProgress();
            // finishRefresh runs for every answer, so the refresh spinner stops whichever page
            // came back.
            refreshLayout.finishRefresh();
            // Page 1 replaces the rows. A null page 1 answer clears them, leaves the state view as
            // it was, and reaches only the final notify.
            if(page ==1){
                BusinessYiFaBuFragment.this.list.clear();
                if(list!=null){
                    // With no rows, the empty page is shown, load-more is disabled, the adapter
                    // is told the rows are gone, and nothing further runs.
                    if(CommonUtils.isEmpty(list)){
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }else{
                        refreshLayout.setEnableLoadMore(true);
                        // Fewer than 10 rows means the first page is also the last: 7 rows stops
                        // load-more, while exactly 10 leaves it open.
                        if(list.size()<10){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        BusinessYiFaBuFragment.this.list.addAll(list);
                        mStateView.showContent();
                    }
                }
            }else {
                // On later pages a short answer ends loading for good. A null answer takes the
                // plain finishLoadMore branch and adds nothing.
                if(list!=null&&list.size()<10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }
                if(list!=null){
                    BusinessYiFaBuFragment.this.list.addAll(list);
                }
                // The content view is shown for every later-page answer, whether or not it brought
                // new rows.
                mStateView.showContent();
            }

            // One notify covers both the page 1 path and the later-page path; the empty case
            // already returned after its own notify.
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onFails(String error) {
            // Both finish calls run because a failure can come from either a refresh or a
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A failed load-more gives its page back, so the next pull asks for the same page.
            if(page>1){
                page--;
            }
            hideProgress();
            ToastUtil.showShort(error);
            // The retry page appears only when no rows are held, so a failed load-more keeps the
            // current list on screen with just the toast.
            if(CommonUtils.isEmpty(list)){
                mStateView.showRetry();
            }
        }

        @Override
        public void onDetailSuccess(BusinessBean bean) {



        }

    };
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain the frameLayout, recyclerView and smartRefreshLayout ids bound
        // above.
        return R.layout.fragment_business_my_item;
    }
}
