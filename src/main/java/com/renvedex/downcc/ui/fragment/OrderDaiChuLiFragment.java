/*
 * Shows a paged list of orders limited to completeStatus 2. It refreshes on pull, grows on
 * load-more, and reloads when a filter event for position 12 or an update event arrives over
 * EventBus. Every reload goes through loadData, which shows progress and, after a delay, sends the
 * shared OrderRequest through OrderPresenter; the iOrderView callbacks then merge the results into
 * the list behind OrderAdapter. The page counter and request are shared by all handlers, and
 * initData must run first to create them.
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
import com.renvedex.downcc.eventbus.TypeEvent;
import com.renvedex.downcc.ui.activity.order.OrderDetailActivity;
import com.renvedex.downcc.ui.activity.order.presenter.OrderPresenter;
import com.renvedex.downcc.ui.activity.order.view.IOrderView;
import com.renvedex.downcc.ui.adapter.OrderAdapter;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.UIUtils;
import com.renvedex.downcc.widget.dialog.YiChangDialog;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list fixed to completeStatus 2. It takes filter events only for position 12, loads 10
 * orders per page, and opens detail or the exception dialog from a row.
 */
public class OrderDaiChuLiFragment extends BaseFragment
{
    protected static final String TAG = "OrderDaiChuLiFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Created in initData over frameLayout; it switches between loading, empty, retry and content
     * views laid over the list.
     */
    protected StateView mStateView;
    /**
     * Owned by this fragment and handed to OrderAdapter, so the adapter reads this same list and
     * must be notified after it changes.
     */
    private ArrayList<OrderBean> list = new ArrayList<>();
    private OrderAdapter adapter;

    private OrderPresenter orderPresenter;
    /**
     * One request is reused for every load, so completeStatus 2 and any date or keyword filter
     * carry over to each later page.
     */
    private OrderRequest request;
    private int completeStatus;
    private String orderId;
    private String remark;

    //设置订单筛选条件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(TimeEvent event){
        MyLog.i(TAG,"接收事件: " + event);

        // A type that matches none of the cases leaves the request unchanged and loads nothing.
        switch(event.getType()) {
            case "ORDER_TIME"://时间筛选
                // Events with no position are dropped here, before the position 12 check.
                if (event.getPosition() == null) {
                    return;
                }

                // Only position 12 applies to this list.
                if (event.getPosition() == 12) {
                    request.setBeginDate(event.getTimeStart());
                    request.setEndDate(event.getTimeEnd());
                    // A filter change restarts at page 1, so onSuccess replaces the list instead
                    // of appending.
                    page = 1;
                    request.setPage(page);
                    loadData();
                }

                break;

            case "ORDER_KEYWORD"://关键字搜索
                if (event.getPosition() == null) {
                    return;
                }

                if (event.getPosition() == 12) {
                    request.setWorkPlaceName(event.getKeyWord());
                    page = 1;
                    request.setPage(page);

                    loadData();
                }
                break;

            // This case applies whatever the position is, null included, unlike the two cases
            // above.
            case "ORDER_PROGRAM":
                request.setBeginDate(event.getTimeStart());
                request.setEndDate(event.getTimeEnd());
                page = 1;
                request.setPage(page);

                loadData();
                break;
        }
    }

    //事件更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(TypeEvent type){
        // Only type "100" reloads; the reload starts at page 1 and keeps the current filters.
        if("100".contentEquals(type.getType())){
            page = 1;
            request.setPage(page);

            loadData();
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        MyLog.i(TAG,"加载了: initData()");
        // Pairs with unregisterEventBus in onDestroy.
        registerEventBus(this);
        MyLog.i(TAG,"注册");
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reloads with page and request unchanged.
                loadData();
            }
        });

        request = new OrderRequest();
        request.setPage(page);
        // Page size 10 matches the size < 10 checks in onSuccess that detect the last page.
        request.setPageSize(10);
        // Sets the status filter once; nothing else in this fragment changes it, so every load
        // keeps it.
        request.setCompleteStatus(2);

        orderPresenter = new OrderPresenter();
        orderPresenter.onCreate();

        initRecyclerView();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        MyLog.i(TAG,"加载了: loadData()");
        // Progress shows at once; the request goes out 800 ms later, and iOrderView is attached on
        // each load so the results reach this fragment.
        showProgress("");
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                orderPresenter.getOrder(request);
                orderPresenter.attachView(iOrderView);
            }
        },800);
    }

    /**
     * Builds a vertical list over the shared list and wires the row, refresh and load-more
     * listeners that feed loadData.
     */
    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        adapter = new OrderAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemDeleteClickListener(new OrderAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(String who, final int i) {
                // The id is read before the switch, so both paths use row i.
                orderId = list.get(i).getId();

                switch(who){
                    case "dialog":
                        // The dialog opens with the row's exception type name and driver exception
                        // text.
                        new YiChangDialog(getActivity(), list.get(i).getExceptionTypeName(), list.get(i).getDriverException()) {
                            @Override
                            public void onNegative(YiChangDialog dialog) {
                                dismiss();
                            }

                            @Override
                            public void onPositive(YiChangDialog dialog, int which, String text) {
                                dismiss();
                                remark = text;
                                completeStatus = which;

                            }
                        }.show();
                        break;

                    case "item": //跳转到详情
                        // The detail screen receives the row's id under the extra key "id".
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                                .putExtra("id",list.get(i).getId()));

                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh returns to page 1 and drops the date range, but keeps the
                // keyword filter and completeStatus 2.
                page = 1;
                request.setPage(page);
                request.setBeginDate(null);
                request.setEndDate(null);

                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page, for example from 1 to 2.
                ++page;
                request.setPage(page);

                loadData();
            }
        });
    }

    /**
     * 网路回调接口
     */
    IOrderView iOrderView = new IOrderView() {
        // On page 1 the list is replaced; on later pages results are appended. A page shorter than
        // 10, say 4 items, marks no more data so load-more stops.
        @Override
        public void onSuccess(List<OrderBean> orders) {
            hideProgress();
            refreshLayout.finishRefresh();

            if(page == 1){//刷新

                list.clear();
                // A null first page leaves the list cleared without changing the state view.
                if(orders != null){
                    // An empty first page shows the empty view and turns load-more off before
                    // returning early.
                    if (CommonUtils.isEmpty(orders)) {//为空
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        return;
                    } else {//不为空
                        refreshLayout.setEnableLoadMore(true);

                        if (orders.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        list.addAll(orders);
                        mStateView.showContent();
                    }

                }
            }else{//加载

                // On later pages a null result is treated like a full page, so load-more stays
                // available.
                if (orders != null && orders.size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }

                if (orders != null) list.addAll(orders);
                mStateView.showContent();
            }

            adapter.notifyDataSetChanged();
        }

        // Only onSuccess, onExceptionApplySuccess and onFails take part in this list; the other
        // callbacks do nothing here.
        @Override
        public void onDetailSuccess(OrderBean bean) {

        }

        @Override
        public void onSignContractFirst(String msg, int code) {

        }

        @Override
        public void onExceptionApplySuccess(CommonResponse response) {
            hideProgress();

            // On success the list reloads from page 1 without a date range, keeping the keyword
            // and status filters.
            page = 1;
            request.setPage(page);
            request.setBeginDate(null);
            request.setEndDate(null);

            loadData();
        }

        @Override
        public void onDdumpDoneSuccess(CommonResponse response) {

        }

        @Override
        public void onDepartureUploadSuccess(CommonResponse response) {

        }

        @Override
        public void onConfirmOrderSuccess(CommonResponse<Object> response) {

        }

        @Override
        public void onGetCurrentOrderSuccess(OrderBean bean) {

        }

        @Override
        public void onCreateOrderSuccess(CommonResponse response) {

        }

        @Override
        public void onDeleteOrderSuccess(CommonResponse response) {

        }

        // Any failure shows the retry view over the list, even when rows were already loaded, and
        // page keeps the value it had.
        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            mStateView.showRetry();
        }
    };

    /**
     * 提供加载fragment的布局
     */
    @Override
    protected int provideContentViewId() {
        // The layout must hold the recyclerView, smartRefreshLayout and frameLayout views that the
        // BindView fields name.
        return R.layout.fragment_order_item;
    }

    /**
     * 取消注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to a destroyed fragment.
        unregisterEventBus(this);
        MyLog.i(TAG,"取消注册");
    }

    /**
     * 获得Presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        // No presenter comes from here; initData builds its own OrderPresenter.
        return null;
    }

}
