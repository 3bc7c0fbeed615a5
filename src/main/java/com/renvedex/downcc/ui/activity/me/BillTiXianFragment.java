/*
 * Lists bill records fetched through BillPresenter with a type argument of 3, paged by
 * pull-to-refresh and load-more and filtered by an optional start and end date. The date fields
 * stay visible, so tapping them opens pickers whose accepted choices reset paging and reload.
 * initData prepares the state view, presenter and RecyclerView. loadData requests the page held in
 * the inherited page counter and attaches iBillView, whose callbacks grow, replace or keep the
 * shared list and pick the content, empty or retry layout.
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
 * 提现
 */
public class BillTiXianFragment extends BaseFragment {

    /**
     * These fields show the chosen yyyy-MM-dd dates, and onViewClicked opens a picker when either
     * is tapped.
     */
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;

    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Made in initData by StateView.inject on frameLayout, not by ButterKnife.
     */
    protected StateView mStateView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BillAdapter adapter;
    /**
     * Owned by this fragment and read directly by BillAdapter; the callbacks clear or append to it
     * and then notify the adapter.
     */
    private ArrayList<BillBean> list = new ArrayList<>();
    private BillPresenter billPresenter;
    protected static final String TAG = BillTiXianFragment.class.getSimpleName();
    /**
     * Date bounds sent with each request. Both stay null until the user picks one, and each pick
     * is checked against the other bound before it is stored.
     */
    private String addTimeStart;
    private String addTimeEnd;

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        // 初始化并设置状态布局
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);

        // Created by hand because createPresenter returns null; onDestroyView and loadData rely on
        // this field being set.
        billPresenter = new BillPresenter();
        billPresenter.onCreate();
        initRecyclerView();
    }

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

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");

        showProgress("");
        // Arguments are the current page, the two date bounds, then 3 and 1; BillGoFragment sends
        // 2 instead of 3.
        billPresenter.billingDetails(page, addTimeStart, addTimeEnd, 3, 1);
        billPresenter.attachView(iBillView);
    }

    IBillView iBillView = new IBillView() {
        @Override
        public void onSuccess(List<BillBean> listbean) {
            hideProgress();
            refreshLayout.finishRefresh();

            // Page 1 means a fresh list: the old rows go, and an empty reply shows page_empty with
            // load-more disabled, notifying the adapter before the early return.
            if (page == 1) {
                list.clear();
                if (listbean != null) {
                    if (CommonUtils.isEmpty(listbean)) {
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        // Fewer than 10 rows ends paging: 4 rows on page 1 are shown and further
                        // load-more is blocked, while 10 rows allow another request.
                        if (listbean.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        list.addAll(listbean);
                        mStateView.showContent();

                    }
                }
            } else {
                // A null reply on a later page finishes load-more normally and appends nothing; an
                // empty list counts as short and stops paging.
                if (listbean != null && listbean.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (listbean != null) list.addAll(listbean);
                // Content stays shown even when nothing was appended, since rows from earlier
                // pages are still listed.
                mStateView.showContent();
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFails(String message) {
            // Closes both the refresh and the load-more indicators, since either may have started
            // this request. Existing rows stay on screen. Retry is shown only when the list is
            // empty. A failed load-more gives its page back, so the next one asks for it again.
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(message);
            //断网或服务器出错
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }
    };

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BillAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemDeleteClickListener(new BillAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1, so the reply replaces the list.
                page = 1;
                loadData();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented ahead of loadData; a failed request decrements it in onFails.
                page++;
                loadData();
            }
        });
    }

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

    /**
     * Picker limited to year, month and day. A confirmed date becomes addTimeStart unless it falls
     * after addTimeEnd, and any accepted date reloads from page 1.
     */
    private void chooseTimeStart() {
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String start = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeEnd)) {
                    // yyyy-MM-dd strings sort the same way as the dates, so compareTo orders them.
                    // A value below 0 means the end date is earlier than the start date, and the
                    // previous start is kept.
                    int num = addTimeEnd.compareTo(start);
                    MyLog.i(TAG, "num--" + num);
                    if (num < 0) {
                        ToastUtil.showShort("开始日期不能早于结束日期");
                        return;
                    }
                    addTimeStart = start;
                    tv_time_start.setText(addTimeStart);
                } else {
                    addTimeStart = start;
                    tv_time_start.setText(addTimeStart);
                }
                // Starting over at page 1 lets onSuccess clear the rows from the old range.
                page = 1;
                loadData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(15)
                .setContentTextSize(18)
                .setTitleSize(15)
                .setTitleText("请选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // Opens on the current date each time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Same picker for the end date. Here the new end is on the left of compareTo, so a negative
     * value means it comes before addTimeStart, and it is refused with a toast.
     */
    private void chooseTimeEnd() {
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String end = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeStart)) {
                    int num = end.compareTo(addTimeStart);
                    MyLog.i(TAG, "num--" + num);
                    if (num < 0) {
                        ToastUtil.showShort("结束日期不能晚于开始日期");
                        return;
                    }
                    addTimeEnd = end;
                    tv_time_end.setText(addTimeEnd);
                } else {
                    addTimeEnd = end;
                    tv_time_end.setText(addTimeEnd);
                }
                page = 1;
                loadData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(15)
                .setContentTextSize(18)
                .setTitleSize(15)
                .setTitleText("请选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    protected int provideContentViewId() {
        // Same layout as BillGoFragment.
        return R.layout.fragment_bill;
    }
}
