/*
 * Shows one tab of orders, built around an OrderRequest with complete status 3 and page size 10.
 * On every resume it reads a single offline OrderBean cached in shared preferences under
 * "ORDER_OFF" and shows it as the only row, or shows the empty page when nothing is stored.
 * EventBus TimeEvents rewrite the keyword or date filters on the shared request and reset paging
 * to page 1 before calling loadData. The IOrderView callbacks merge paged results into the same
 * list the adapter renders, while the StateView switches between the content, empty and retry
 * pages.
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
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.activity.order.OrderDetailActivity;
import com.renvedex.downcc.ui.activity.order.presenter.OrderPresenter;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.ui.adapter.OrderAdapter;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderYiWanChengFragment extends BaseFragment {

    protected static final String TAG = OrderYiWanChengFragment.class.getSimpleName();

    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Wraps frameLayout and is created in initData, so initData must run before showOffOrder or
     * any callback touches it.
     */
    protected StateView mStateView;
    private OrderAdapter adapter;
    /**
     * The adapter holds this same list, so it is only ever changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<OrderBean> list = new ArrayList<>();
    private OrderPresenter orderPresenter;
    /**
     * Created in initData and then mutated by the event handler and by load-more, so every reload
     * uses the latest filters and page.
     */
    private OrderRequest request;

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is supplied; an OrderPresenter is created by hand in initData instead.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_item;
    }

    /**
     * Runs on the main thread because it changes the request and can reach view state through
     * loadData; keyword and time events with a null position are dropped before anything changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(TimeEvent event) {
        MyLog.i(TAG, "接收事件: " + event);
        switch (event.getType()) {
            case "ORDER_KEYWORD":
                //关键字
                if (event.getPosition() == null) return;
                // Only events with position 13 change this fragment's request; other positions are
                // ignored.
                if (event.getPosition() == 13) {
                    request.setWorkPlaceName(event.getKeyWord());
                    // Resetting to page 1 starts the new filter from the first page, and makes
                    // onSuccess take its branch that clears the old rows.
                    page = 1;
                    request.setPage(page);
                    loadData();
                }
                break;
            case "ORDER_TIME":
                //时间
                if (event.getPosition() == null) return;
                if (event.getPosition() == 13) {
                    request.setBeginDate(event.getTimeStart());
                    request.setEndDate(event.getTimeEnd());
                    page = 1;
                    request.setPage(page);
                    loadData();
                }
                break;
            // Unlike the two cases above there is no position check, so every program event
            // rewrites the date range and restarts paging.
            case "ORDER_PROGRAM":
                request.setBeginDate(event.getTimeStart());
                request.setEndDate(event.getTimeEnd());
                page = 1;
                request.setPage(page);
                loadData();
                break;
        }
    }

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        // Registration here is balanced by unregisterEventBus in onDestroy.
        registerEventBus(this);
        MyLog.i(TAG, "注册");
        //多状态视图
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        // The page size of 10 is the same threshold onSuccess uses to decide that no more pages
        // exist.
        request = new OrderRequest();
        request.setPage(page);
        request.setPageSize(10);
        request.setCompleteStatus(3);

        orderPresenter = new OrderPresenter();
        orderPresenter.onCreate();
        initRecyclerView();
    }

    @Override
    public void onFragmentResume() {
        // The cache is read again on every resume, so the row follows whatever offline order is
        // stored at that moment.
        showOffOrder();
    }

    @Override
    protected void loadData() {

    }

    protected void showOffOrder() {
        MyLog.i(TAG, "加载了: loadData()");
        showProgress("");
        // A null result means nothing is stored under the key, which leads to the empty page
        // below.
        OrderBean offOrderBean = (OrderBean) SpUtil.getObjFromSP("ORDER_OFF");
        MyLog.i(TAG, "上传成功删除订单离线数据--ORDER_OFF--" + SpUtil.getObjFromSP("ORDER_OFF"));
        refreshLayout.finishRefresh();
        if (offOrderBean != null) {
            mStateView.showContent();
            // Clearing before adding keeps the list at exactly one offline row.
            list.clear();
            list.add(offOrderBean);
        } else {
            mStateView.showEmpty();
        }
        MyLog.i(TAG, "上传成功删除订单离线数据--list.size()--" + list.size());
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    IOrderView iOrderView = new IOrderView() {

        @Override
        public void onCreateOrderSuccess(CommonResponse response) {
        }

        @Override
        public void onDetailSuccess(OrderBean bean) {
        }

        @Override
        public void onSuccess(List<OrderBean> data) {
            hideProgress();
            refreshLayout.finishRefresh();
            // The first page replaces the list: for example, 7 items enable load-more but
            // immediately mark no more data because 7 is less than 10, while 0 items show the
            // empty page and keep load-more off.
            if (page == 1) {
                list.clear();
                if (data != null) {
                    if (CommonUtils.isEmpty(data)){
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        return;
                    }else {
                        refreshLayout.setEnableLoadMore(true);
                        if (data.size()<10){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        list.addAll(data);
                        mStateView.showContent();
                    }
                }
            } else {
                // Later pages append: 10 items finish normally so another load-more can fire,
                // while 4 items end paging with no more data.
                if (data!=null&&data.size()<10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMore();
                }
                list.addAll(data);
                mStateView.showContent();
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFails(String erMsg) {
            hideProgress();
            ToastUtil.showShort(erMsg);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The retry page appears only when nothing is shown; rows already on screen stay
            // visible after a failure.
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }

        @Override
        public void onDdumpDoneSuccess(CommonResponse response) {

        }

        @Override
        public void onDeleteOrderSuccess(CommonResponse response) {

        }

        @Override
        public void onGetCurrentOrderSuccess(OrderBean data) {
        }

        @Override
        public void onDepartureUploadSuccess(CommonResponse response) {

        }

        @Override
        public void onExceptionApplySuccess(CommonResponse response) {

        }

        @Override
        public void onSignContractFirst(String msg, int code) {
        }

        @Override
        public void onConfirmOrderSuccess(CommonResponse<Object> response) {
        }
    };

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        //设置item动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemDeleteClickListener(new OrderAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(String fromWhere, int position) {
                // Only the "item" source is handled, opening the detail screen with both the order
                // id and the whole bean taken from the clicked position.
                switch (fromWhere) {
                    case "item":
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                                .putExtra("id", list.get(position).getId())
                                .putExtra("offOrderBean", list.get(position)));
                        break;
                }
            }
        });

        // Both gestures start disabled; load-more is switched on only by a non-empty first page in
        // onSuccess.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances the page and clears the date range on the shared request
                // before loading.
                page++;
                request.setPage(page);
                request.setBeginDate(null);
                request.setEndDate(null);
                loadData();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        MyLog.i(TAG, "取消注册");
    }

}
