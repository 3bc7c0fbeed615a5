/*
 * Shows a paged, pull-to-refresh list of wallet bill entries of type 2, optionally limited to a
 * date range. initData prepares the overlay, the BillPresenter and the list view. loadData sends
 * the inherited page counter and the chosen dates to billingDetails and attaches iBillView. That
 * callback's onSuccess and onFails rewrite the shared list and drive the refresh layout and
 * overlay. Refresh and each accepted date pick reset page to 1, and load-more raises it.
 * onDestroyView clears the presenter's callback.
 */
package com.renvedex.downcc.ui.activity.me;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.BillBean;
import com.renvedex.downcc.ui.adapter.BillWalleyAdapter;
import com.renvedex.downcc.ui.presenter.BillPresenter;
import com.renvedex.downcc.ui.view.IBillView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.TimeUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillWalleyGoFragment extends BaseFragment {
    protected static final String TAG = BillWalleyGoFragment.class.getSimpleName();
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Injected over frameLayout; it shows the empty page, the network-error page or the list
     * content depending on the last reply.
     */
    protected StateView mStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    /**
     * The same list object is handed to the adapter, and the callbacks mutate it in place before
     * notifyDataSetChanged.
     */
    private ArrayList<BillBean> list = new ArrayList<>();
    private BillWalleyAdapter adapter;
    /**
     * Dates as yyyy-MM-dd strings, null until chosen and sent unchanged with each request; each
     * picker compares its selection with the other one.
     */
    private String addTimeStart;
    private String addTimeEnd;
    private BillPresenter billPresenter;
    @Override
    public void initData() {
        // The overlay and presenter must exist before initRecyclerView wires the refresh and
        // load-more gestures, because both of those end in loadData and its callbacks.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        billPresenter = new BillPresenter();
        billPresenter.onCreate();
        MyLog.i(TAG, "加载了: initData()");
        initRecyclerView();
    }
    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        showProgress("");
        //流水类型1收入 2提走
        int type=2;
        //钱包类型
        int wallet_type=2;
        // attachView follows the request on every load, which also re-registers the callback once
        // onDestroyView has set it to null.
        billPresenter.billingDetails(page,addTimeStart,addTimeEnd,type,wallet_type);
        billPresenter.attachView(iBillView);
    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //创建并设置Adapter
        adapter = new BillWalleyAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //点击事件
        adapter.setOnItemDeleteClickListener(new BillWalleyAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 tells onSuccess to replace the list rather than append.
                page=1;
                loadData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before loadData so the request names the next page.
                page++;
                loadData();
            }
        });
    }

    IBillView iBillView = new IBillView() {

        @Override
        public void onSuccess(List<BillBean> billBeanList) {
            hideProgress();
            // Runs for every reply so a pending refresh indicator ends even when the reply belongs
            // to load-more.
            refreshLayout.finishRefresh();
            // The first page rebuilds the list from scratch; later pages add to the end.
            if (page == 1){
                list.clear();
                // If page 1 returns null, the list stays cleared and the overlay keeps its
                // previous state.
                if (null != billBeanList){
                    if (CommonUtils.isEmpty(billBeanList)){
                        mStateView.showEmpty();
                        // With no rows at all, load-more is switched off. The adapter is notified
                        // here because the return skips the final notify.
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    refreshLayout.setEnableLoadMore(true);
                    // Fewer than 10 rows marks the last page: 4 rows stops paging, while 10 leaves
                    // load-more available.
                    if (billBeanList.size()< 10){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    list.addAll(billBeanList);
                    mStateView.showContent();

                }

            }else{
                // Later pages use the same 10-row limit, so an empty page also ends paging. A null
                // reply only finishes the current load-more without adding rows.
                if (null != billBeanList && billBeanList.size()<10){
                    refreshLayout.finishLoadMoreWithNoMoreData();

                }else {
                    refreshLayout.finishLoadMore();
                }
                if (billBeanList != null) list.addAll(billBeanList);
                mStateView.showContent();

            }

            adapter.notifyDataSetChanged();

        }

        @Override
        public void onFails(String message) {
            // Both finish calls are made because the failed request may have come from either
            // gesture. A failed load-more gives its page back, so the next one asks for it again.
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(message);

            // After a failure, rows from earlier pages stay visible with just the toast; the retry
            // page is shown only when nothing is listed.
            if (CommonUtils.isEmpty(list)){
                mStateView.showRetry();
            }
        }
    };

    @OnClick({R.id.tv_time_start, R.id.tv_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_start:
                chooseTimeStart();
                break;
            case R.id.tv_time_end:
                chooseTimeEnd();
                break;
        }
    }

    private void chooseTimeStart(){

        // Only the year, month and day wheels are shown, matching the yyyy-MM-dd text produced on
        // selection.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Zero-padded, fixed-width yyyy-MM-dd strings compare character by character in
                // date order, so compareTo orders them like the dates themselves.
                String time= TimeUtil.getTimeFormat(date,"yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeEnd)){
                    int num=addTimeEnd.compareTo(time);
                    MyLog.i(TAG,"num--"+num);
                    // A negative result means the picked start is later than the stored end; it is
                    // rejected without changing the start or reloading. Equal dates pass.
                    if (num<0){
                        ToastUtil.showShort("开始日期不能晚于结束日期");
                        return;
                    }else{
                        addTimeStart=time;
                        tv_time_start.setText(addTimeStart);

                    }

                }else{
                    addTimeStart=time;
                    tv_time_start.setText(addTimeStart);

                }
                // Any accepted range change starts over at page 1.
                page=1;
                loadData();

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(15)//滚轮文字大小
                .setContentTextSize(18)
                .setTitleSize(15)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间的label文字，否则每列都显示文字
                .isDialog(false)//是否是Dialog模式
                .build();
        pvTime.setDate(Calendar.getInstance());//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
        pvTime.show();
    }

    private void chooseTimeEnd(){

        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time= TimeUtil.getTimeFormat(date,"yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeStart)){
                    // Here the new end is compared against the start, so a negative value means
                    // the end would fall before it.
                    int num=time.compareTo(addTimeStart);
                    MyLog.i(TAG,"num--"+num);
                    if (num<0){
                        ToastUtil.showShort("结束日期不能早于开始日期");
                        return;
                    }else{
                        addTimeEnd=time;
                        tv_time_end.setText(addTimeEnd);

                    }

                }else{
                    addTimeEnd=time;
                    tv_time_end.setText(addTimeEnd);

                }
                page=1;
                loadData();

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(15)//滚轮文字大小
                .setContentTextSize(18)
                .setTitleSize(15)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间的label文字，否则每列都显示文字
                .isDialog(false)//是否是Dialog模式
                .build();
        pvTime.setDate(Calendar.getInstance());//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
        pvTime.show();
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_bill;
    }
    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is supplied; this fragment's BillPresenter is made and attached by the
        // fragment itself.
        return null;
    }

    @Override
    public void onDestroyView() {
        // Replies still on their way are dropped instead of reaching the unbound views.
        billPresenter.attachView(null);
        super.onDestroyView();
    }

}
