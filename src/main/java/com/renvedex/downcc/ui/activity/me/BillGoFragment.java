/*
 * Shows a paged list of bill records, fetched through BillPresenter with a type argument of 2, in
 * a RecyclerView inside a pull-to-refresh layout. initData builds the state view, the presenter
 * and the list, and hides the date row. loadData then requests the current page and attaches
 * iBillView, whose callbacks replace, extend or keep the shared list and choose the content, empty
 * or retry layout. The page counter inherited from BaseFragment is used on every path: refresh and
 * date picks set it to 1, load-more raises it, and a failed load-more lowers it again.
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
 * 支出
 */
public class BillGoFragment extends BaseFragment {

    /**
     * Row holding the two date fields; initData sets it to GONE, so it does not appear in this
     * fragment.
     */
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;

    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Not bound by ButterKnife: initData creates it by injecting into frameLayout, and the
     * callbacks switch it between content, the page_empty layout and the page_net_error retry
     * layout.
     */
    protected StateView mStateView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BillAdapter adapter;
    /**
     * The same instance is handed to BillAdapter, so rows change only by mutating this list and
     * then calling notifyDataSetChanged; assigning a new list to the field would leave the adapter
     * on the old one.
     */
    private ArrayList<BillBean> list = new ArrayList<>();
    private BillPresenter billPresenter;
    protected static final String TAG = BillGoFragment.class.getSimpleName();
    /**
     * Null until a date is picked, then a yyyy-MM-dd string; loadData passes both bounds unchanged
     * to billingDetails.
     */
    private String addTimeStart;
    private String addTimeEnd;

    @Override
    public void initData() {
        ll_time.setVisibility(View.GONE);
        // 初始化并设置状态布局
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);

        // The presenter is built here by hand because createPresenter returns null; loadData and
        // onDestroyView both use this field, so initData has to run before either of them.
        billPresenter = new BillPresenter();
        billPresenter.onCreate();
        MyLog.i(TAG, "加载了: initData()");

        // The adapter has to exist before any reply arrives, since both callbacks call
        // notifyDataSetChanged on it.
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
        // page is read here as the page to fetch; the 2 is the only argument that differs from
        // BillTiXianFragment, which passes 3 in the same position.
        billPresenter.billingDetails(page, addTimeStart, addTimeEnd, 2, 1);
        // attachView runs on every load, after the request has been issued. The view it receives
        // is the iBillView field below.
        billPresenter.attachView(iBillView);
    }

    /**
     * Reads page when the reply arrives, not when the request was sent, so the page value at that
     * moment decides whether the reply replaces or extends list.
     */
    IBillView iBillView = new IBillView() {
        @Override
        public void onSuccess(List<BillBean> listbean) {
            hideProgress();
            refreshLayout.finishRefresh();

            // A first-page reply replaces all rows; if listbean is null the rows are cleared but
            // the state view is left as it was.
            if (page == 1) {
                list.clear();
                if (listbean != null) {
                    // An empty first page shows the empty layout and turns load-more off; the
                    // notify is needed here because list was just cleared and the method returns
                    // early.
                    if (CommonUtils.isEmpty(listbean)) {
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        // Pages are treated as holding 10 rows: a first page of 7 rows marks no
                        // more data, while a page of exactly 10 leaves load-more on, and the next
                        // request may come back short or empty.
                        if (listbean.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        list.addAll(listbean);
                        mStateView.showContent();

                    }
                }
            } else {
                // On later pages a null reply only finishes load-more and appends nothing, while
                // an empty reply has size 0, below 10, and so marks no more data.
                if (listbean != null && listbean.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (listbean != null) list.addAll(listbean);
                mStateView.showContent();
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFails(String message) {
            // Both finish calls run because the failed request may have come from either gesture.
            // The retry layout is shown only while no rows are listed, so a failed load-more keeps
            // what is already shown. A failed load-more gives its page back, so the next one asks
            // for it again.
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
                // Resetting to 1 makes onSuccess clear list instead of appending to it.
                page = 1;
                loadData();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request goes out; onFails lowers it again if the request
                // fails.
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
     * Opens a picker with only the year, month and day columns enabled. On confirm it stores the
     * chosen start date if it passes the range check, then reloads from page 1.
     */
    private void chooseTimeStart() {
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String start = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeEnd)) {
                    // Comparing the strings directly works because both use zero-padded
                    // yyyy-MM-dd, where text order equals date order. A negative num means the end
                    // date comes before the start date, and the previous start is kept.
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
                // Each accepted pick restarts at page 1, so rows for the new range replace the old
                // ones instead of being appended.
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
        // The picker always opens on today's date, not on the previously chosen one.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Works like chooseTimeStart but for the end date: the new end is compared to the stored
     * start, and a negative result (end before start) is refused with a toast and leaves
     * addTimeEnd unchanged.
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
        // Uses the same fragment_bill layout as BillTiXianFragment, so both bind the same view
        // ids.
        return R.layout.fragment_bill;
    }
}
