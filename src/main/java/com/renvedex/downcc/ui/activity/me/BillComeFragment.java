/*
 * Shows the income list of the bill screen, loaded page by page through a BillPresenter with
 * pull-to-refresh and load-more. Every load goes through loadData, which asks the presenter for
 * the current page and the chosen date range, then attaches iBillView. iBillView's callbacks merge
 * the rows into list, switch the StateView between content, empty and retry, and end the refresh
 * or load-more gesture. The page counter is reset to 1 by a refresh and by each accepted date
 * pick, and raised by load-more. initData builds the presenter that loadData uses, and
 * onDestroyView detaches the view.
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
import android.widget.LinearLayout;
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
import com.renvedex.downcc.ui.adapter.BillAdapter;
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

/**
 * 收支明细-收入
 */
public class BillComeFragment extends BaseFragment {
    protected static final String TAG = "BillComeFragment";
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;

    /**
     * frameLayout is wrapped once, in initData. The empty layout appears when the first page has
     * no rows, and the retry layout when a load fails while nothing is listed.
     */
    protected StateView mStateView;
    private BillPresenter billPresenter;
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    /**
     * Uses the inherited page counter as it stands, so each caller sets page first. The start and
     * end dates stay null until a date is picked, and they are passed on as they are. The progress
     * shown here is hidden again in both callbacks.
     */
    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        showProgress("");
        billPresenter.billingDetails(page, addTimeStart, addTimeEnd,1, 1
        );
        billPresenter.attachView(iBillView);
    }

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        // The date row is hidden on this tab, but its two text views keep their click bindings
        // below.
        ll_time.setVisibility(View.GONE);

        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);

        billPresenter = new BillPresenter();
        // The fragment builds its own presenter here instead of through createPresenter, which
        // returns null. onCreate is called on it before any request is sent.
        billPresenter.onCreate();//初始化presenter
        initRecyclerView();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_bill;
    }

    /**
     * Both dates are kept as yyyy-MM-dd strings, so the pickers can compare them as text and each
     * request can send them unchanged.
     */
    private String addTimeStart;
    private String addTimeEnd;


    private BillAdapter adapter;
    /**
     * The adapter holds this same list object. iBillView changes the list and then notifies the
     * adapter.
     */
    private ArrayList<BillBean> list = new ArrayList<>();

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BillAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The delete callback is empty, so a delete tap on an income row changes nothing here.
        adapter.setOnItemDeleteClickListener(new BillAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {

            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts from the first page, and onSuccess then clears the list
                // before adding the new rows.
                page = 1;
                loadData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request is sent, and onFails lowers it again if
                // that page fails.
                page += 1;
                loadData();
            }
        });
    }


    /**
     * Callbacks for the presenter. Both end the refresh gesture and hide the progress. The page
     * counter at reply time decides whether the rows replace the list or extend it.
     */
    IBillView iBillView = new IBillView() {
        @Override
        public void onSuccess(List<BillBean> data) {
            hideProgress();
            refreshLayout.finishRefresh();

            // On page 1 the list is cleared first. If data is null, the list stays empty, the
            // state view is left as it was, and the adapter is notified at the end.
            if (page == 1) {
                list.clear();
                if (data != null) {
                    // An empty first page shows the empty view and turns off load-more, then
                    // tells the adapter the list was cleared and returns.
                    if (CommonUtils.isEmpty(data)) {
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    refreshLayout.setEnableLoadMore(true);

                    // Ten rows is the page size this check assumes. A first page of 7 rows is
                    // taken as the last page. A page of exactly 10 rows leaves load-more open for
                    // page 2.
                    if (data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    list.addAll(data);
                    mStateView.showContent();
                }

            } else {
                // On a later page, a short page ends load-more for good. A null reply counts as a
                // normal finish: load-more stays available and no rows are added.
                if (data != null && data.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (data != null) list.addAll(data);
                mStateView.showContent();
            }
            // One full notify after either branch. The only exception is the empty-first-page
            // return, which notifies on its own.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFails(String message) {
            // A failed load-more gives its page back, so the next load-more asks for it again.
            if (page > 1) page--;
            //这里处理了刷新加载
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(message);
            // The retry view appears only when nothing is listed. With earlier rows on screen, the
            // toast is the only sign of the failure.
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
    public void onDestroyView() {
        // Replies still on their way are dropped instead of reaching the unbound views.
        billPresenter.attachView(null);
        super.onDestroyView();
    }

    @OnClick({R.id.tv_time_end, R.id.tv_time_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_time_end:
                chooseTimeEnd();
                break;

            case R.id.tv_time_start:
                chooseTimeStart();
                break;

        }
    }

    /**
     * 开始时间的选择
     */
    private void chooseTimeStart() {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd format is fixed width and zero-padded, so comparing these strings
                // as text gives calendar order. For example, day "09" sorts before "10" because
                // '0' is less than '1'.
                String start = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                // With no end date chosen yet, any start date is accepted.
                if (!TextUtils.isEmpty(addTimeEnd)) {

                    // A negative value means the end date sorts before the new start. Returning
                    // keeps the previous start, label and list.
                    int num = addTimeEnd.compareTo(start);
                    MyLog.i(TAG, "num--" + num);
                    if (num < 0) {
                        ToastUtil.showShort("开始日期不能早于结束日期");
                        return;
                    }else {
                        addTimeStart = start;
                        tv_time_start.setText(addTimeStart);
                    }

                }else {
                    addTimeStart = start;
                    tv_time_start.setText(addTimeStart);
                }
                //刷新
                page=1;
                // The page goes back to 1, so the accepted range reloads from the top and
                // onSuccess replaces the list instead of adding to it.
                loadData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(15)
                .setContentTextSize(18)
                .setTitleSize(15)
                .setTitleText("请选择时间")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        // The picker opens on today's date each time, not on the date chosen before.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 结束时间的选择
     */
    private void chooseTimeEnd() {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String end = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                // With no start date chosen yet, any end date is accepted.
                if (!TextUtils.isEmpty(addTimeStart)) {

                    // Same check as for the start date. Returning keeps the previous end, label
                    // and list.
                    int num = end.compareTo(addTimeStart);
                    MyLog.i(TAG, "num--" + num);
                    if (num < 0) {
                        ToastUtil.showShort("结束日期不能晚于开始日期");
                        return;
                    }else {
                        addTimeEnd = end;
                        tv_time_end.setText(addTimeEnd);
                    }

                }else {
                    addTimeEnd = end;
                    tv_time_end.setText(addTimeEnd);
                }
                //刷新
                page=1;
                // Same reset as for the start date: under the new range, the list is reloaded from
                // the first page.
                loadData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(15)
                .setContentTextSize(18)
                .setTitleSize(15)
                .setTitleText("请选择时间")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Like the start picker, this one opens on today's date each time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }



}
