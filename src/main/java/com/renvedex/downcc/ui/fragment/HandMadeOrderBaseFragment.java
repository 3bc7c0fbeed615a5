/*
 * Shows one tab of hand-made orders in a paged list with pull-to-refresh and load-more. Its
 * position argument (100 to 103) picks the data source: 103 reads orders from
 * HandMadeOrderCacheManager, and the others ask HandMakeOrderFaBuPresenter for server pages
 * filtered by request. Results come back through onGetHandOrderListSuccess or onFails. TimeEvent
 * messages from the event bus change the date range or keyword in request and reload from page 1.
 * Row actions open the edit or detail screen, or start an upload whose result arrives later as a
 * HandMadeOrderMessage.
 */
package com.renvedex.downcc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.entity.request.HandmadeParam;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.entity.response.Convoy;
import com.renvedex.downcc.entity.response.ProgramBean;
import com.renvedex.downcc.entity.response.ProjectPartyBean;
import com.renvedex.downcc.entity.response.UninstallPlace;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderCacheManager;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderDetailActivity;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderMessage;
import com.renvedex.downcc.ui.activity.order.HandMakeOrderFaBuActivity;
import com.renvedex.downcc.ui.activity.order.presenter.HandMakeOrderFaBuPresenter;
import com.renvedex.downcc.ui.activity.order.view.IHandMakeOrderFaBuView;
import com.renvedex.downcc.ui.adapter.HandMadeOrderAdapter;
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

public class HandMadeOrderBaseFragment extends BaseFragment implements IHandMakeOrderFaBuView{
    protected static final String TAG = HandMadeOrderBaseFragment.class.getSimpleName();

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected StateView mStateView;
    private HandMadeOrderAdapter adapter;
    private ArrayList<HandmadeOrder> list = new ArrayList<>();
    /**
     * Read from the arguments in onCreate, so it must be set before initData runs; position minus
     * 100 is used as both the audit status and the adapter's type code.
     */
    private int position;
    private int completeStatus;
    private String remark;
    private String orderId;

    private HandMakeOrderFaBuPresenter handmadeOrderPresenter;
    /**
     * Public because the parent fragment reads its begin and end dates to prefill the filter
     * popup; it exists only once initData has run.
     */
    public HandmadeParam request;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_handmade_order_item;
    }

    @Override
    public void initData() {
        MyLog.i(TAG,"加载了: initData()");
        // Registered here and unregistered in onDestroy, so events reach this fragment only
        // between those two calls.
        registerEventBus(this);
        MyLog.i(TAG,"注册");
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        request = new HandmadeParam();
        // For example, position 102 sends audit status 2; the page size of 10 is also the
        // threshold used later to detect the last page.
        request.setAuditStatus(position-100);
        request.setPage(page);
        request.setPageSize(10);
        handmadeOrderPresenter = new HandMakeOrderFaBuPresenter(this);
        initRecyclerView();
    }

    /**
     * ORDER_TIME and ORDER_KEYWORD apply only when the event has no position or names this tab,
     * while ORDER_PROGRAM resets the dates on every tab; each case restarts at page 1 so the list
     * is replaced, not appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(TimeEvent event){
        MyLog.i(TAG, "接收事件: " + event);
        switch (event.getType()){
            case "ORDER_TIME":
                // getPosition is compared with null, so it is an object; the == test unboxes it,
                // which is why the null check must come first.
                if(event.getPosition()==null||event.getPosition()==position){
                    request.setBeginDate(event.getTimeStart());
                    request.setEndDate(event.getTimeEnd());
                    page = 1;
                    request.setPage(page);
                    loadData();
                }
                break;
            case "ORDER_KEYWORD":
                if(event.getPosition()==null||event.getPosition()==position){
                    request.setKeyWord(event.getKeyWord());
                    page = 1;
                    request.setPage(page);
                    loadData();
                }
                break;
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
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here; the parent sets a Bundle with "position" on each
        // instance before it is attached.
        position = getArguments().getInt("position");
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG,"加载了: loadData()");
        showProgress("");
        // The load runs after 800 ms on the posted task, and the progress shown just before is
        // hidden by whichever path finishes the load.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                // Position 103 ignores request and page: it replaces the whole list from the local
                // cache in one step, with no server paging.
                if (position == 103) {
                    hideProgress();
                    refreshLayout.finishRefresh();
                    list.clear();
                    HandMadeOrderCacheManager cacheManager = new HandMadeOrderCacheManager(getContext());
                    List<HandmadeOrder> daiShangChuanList = cacheManager.getHandmadeOrderList(getContext());
                    if (CommonUtils.isEmpty(daiShangChuanList)) {
                        mStateView.showEmpty();
                    } else {
                        list.addAll(daiShangChuanList);
                        mStateView.showContent();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The presenter answers through onGetHandOrderListSuccess or onFails, which
                    // finish the refresh or load-more state.
                    handmadeOrderPresenter.getHandOrderList(request);
                }
            }
        }, 800);
    }

        private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HandMadeOrderAdapter(getActivity(), list,position-100);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemListener(new HandMadeOrderAdapter.OnItemListener() {
            @Override
            public void onClickListener(String action, int position) {
                // The listener's own position parameter is the row index and hides the field, so
                // the tab number is read through the outer instance.
                boolean isDaiShangChuan = HandMadeOrderBaseFragment.this.position == 103;
                if ("edit".equals(action)) {
                    HandmadeOrder order = list.get(position);
                    Intent intent = new Intent(getContext(), HandMakeOrderFaBuActivity.class);
                    // The full order object is passed when it is on tab 103 or has no id;
                    // otherwise only the id is sent and the target screen has to load the order
                    // itself.
                    if (isDaiShangChuan || TextUtils.isEmpty(order.getId())) {
                        intent.putExtra("data", order);
                    } else {
                        intent.putExtra("id", order.getId());
                    }
                    startActivity(intent);
                } else if ("item".equals(action)) {
                    HandmadeOrder order = list.get(position);
                    Intent intent = new Intent(getContext(), HandMadeOrderDetailActivity.class);
                    if (isDaiShangChuan || TextUtils.isEmpty(order.getId())) {
                        intent.putExtra("data", order);
                    } else {
                        intent.putExtra("id", order.getId());
                    }
                    startActivity(intent);
                } else if ("upload".equals(action)) {
                    HandmadeOrder order = list.get(position);
                    // The progress stays up until onEvent receives the upload result.
                    showProgressCanDis("");
                    HandMadeOrderCacheManager cacheManager = new HandMadeOrderCacheManager(getContext());
                    cacheManager.uploadHandmadeOrder(order);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh clears the date range but keeps any keyword already in
                // request.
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
                // Load-more keeps the date range, so later pages are fetched with the same filter.
                page++;
                request.setPage(page);
                loadData();
            }
        });
    }

    /**
     * Runs on the posting thread, not forced to the main thread. Each registered instance receives
     * the message, so every open tab hides its progress and shows the toast.
     */
    @Subscribe
    public void onEvent(HandMadeOrderMessage msg){
        hideProgress();
        MyLog.e(TAG,"收到回调事件:"+JSON.toJSONString(msg));
        // Code 0 counts as success; autoRefresh triggers the refresh listener, which reloads page
        // 1 with the date range cleared.
        if(msg.getCode()==0){
            Toast.makeText(getContext(),"上传成功",Toast.LENGTH_SHORT).show();
            refreshLayout.autoRefresh();
        }else {
            Toast.makeText(getContext(),"上传失败，请检查网络连接",Toast.LENGTH_SHORT).show();
            MyLog.e(TAG,"上传失败，请检查网络连接");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        MyLog.i(TAG,"取消注册");
    }

    @Override
    public void onGetHandOrderListSuccess(List<HandmadeOrder> list) {
        hideProgress();
        refreshLayout.finishRefresh();
        if(page==1){
            this.list.clear();
            // A null result on page 1 leaves the list cleared without changing the state view.
            if(list!=null) {
                if (CommonUtils.isEmpty(list)) {
                    mStateView.showEmpty();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                refreshLayout.setEnableLoadMore(true);
                if(list.size()<10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                this.list.addAll(list);
                mStateView.showContent();
            }
        }else{
            // A null result on a later page falls to finishLoadMore and appends nothing.
            if(list!=null&&list.size()<10){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            if (list != null) this.list.addAll(list);
            mStateView.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFails(String msg) {
        hideProgress();
        ToastUtil.showShort(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--;
        // The retry page replaces the list only when nothing is shown; otherwise the loaded rows
        // stay and only the toast appears.
        if(CommonUtils.isEmpty(this.list)){
            mStateView.showRetry();
        }
    }

    /**
     * This fragment calls only getHandOrderList on the presenter, so these remaining view
     * callbacks have empty bodies here.
     */
    @Override
    public void onGetConstructOrder(CommonResponse<HandmadeOrder> data) {

    }

    @Override
    public void onCargoSuccess(List<BusinessTypeBean> datas) {

    }

    @Override
    public void onGetWorkPlaceSuccess(List<ProgramBean> datas) {

    }

    @Override
    public void onGetProjectPartySuccess(List<ProjectPartyBean> datas) {

    }

    @Override
    public void onGetUninstallPlaceSuccess(List<UninstallPlace> datas) {

    }

    @Override
    public void onGetEditorOrderDetail(CommonResponse<HandmadeOrder> data) {

    }

    @Override
    public void onCreateHandmadeOrderSuccess(CommonResponse<HandmadeOrder> data) {

    }

    @Override
    public void onUpdateHandmadeOrderSuccess(CommonResponse<HandmadeOrder> data) {

    }

    @Override
    public void onGetConvoySuccess(List<Convoy> data) {

    }
}
