/*
 * Shows a paged list of bill entries fetched through BillPresenter, filtered by an optional start
 * and end date chosen in date pickers. Pull-to-refresh, a new date choice and load-more all change
 * the page counter and call loadData, which sends the page, both dates and the fixed arguments 3
 * and 2 to billingDetails and attaches iBillView. iBillView replaces the shared list on page 1 and
 * appends to it on later pages, then refreshes the adapter and switches the StateView between
 * content, empty and retry. billPresenter is created in initData, so loadData and onDestroyView
 * rely on initData having run first.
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

public class BillWalleyTiXianFragment extends BaseFragment {
    protected static final String TAG = BillWalleyTiXianFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;

    private BillWalleyAdapter adapter;
    /**
     * Backing list handed to the adapter; iBillView mutates it in place and then calls
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private ArrayList<BillBean> list = new ArrayList<>();
    protected StateView mStateView;
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    /**
     * Null until a date is picked, which sends null filters to billingDetails; once set they hold
     * zero-padded yyyy-MM-dd strings, so comparing the strings orders them the same way as the
     * dates.
     */
    private String addTimeEnd, addTimeStart;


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

    private BillPresenter billPresenter;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_bill;
    }

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        // The presenter is built here and onCreate runs before any request is made through it.
        billPresenter = new BillPresenter();
        billPresenter.onCreate();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        showProgress("");
        // The request goes out with the current page and filters, and iBillView is attached right
        // after; onDestroyView attaches null to end that link.
        billPresenter.billingDetails(page, addTimeStart, addTimeEnd, 3, 2);
        billPresenter.attachView(iBillView);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BillWalleyAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemDeleteClickListener(new BillWalleyAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess clear the list instead of appending to it.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page; onFails steps back one page if this request fails.
                page += 1;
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
     * Opens a date-only picker (year, month and day columns, set by setType) starting on today's
     * date. A chosen start later than the current end is rejected with a toast and nothing is
     * reloaded; otherwise the start is stored, shown and the list reloads from page 1.
     */
    private void chooseTimeStart() {
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String start = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeEnd)) {
                    // A negative result means the end sorts before the new start, which is
                    // rejected. Equal days give 0 and are accepted, so a single-day range is
                    // allowed.
                    int num = addTimeEnd.compareTo(start);
                    MyLog.i(TAG, "num--" + num);
                    if (num < 0) {
                        ToastUtil.showShort("开始日期不能晚于结束日期");
                        return;
                    } else {
                        addTimeStart = start;
                        tv_time_start.setText(addTimeStart);
                    }
                } else {
                    addTimeStart = start;
                    tv_time_start.setText(addTimeStart);
                }
                // A changed filter reloads from page 1, so rows from the old range are cleared
                // rather than mixed with the new ones.
                page = 1;
                loadData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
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
        // The picker always opens on today, not on the date chosen earlier.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void chooseTimeEnd() {
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String end = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                if (!TextUtils.isEmpty(addTimeStart)) {
                    // Mirrors the start check: an end that sorts before the start gives a negative
                    // result and is rejected, while an equal day is accepted.
                    int num = end.compareTo(addTimeStart);
                    MyLog.i(TAG, "num--" + num);
                    if (num < 0) {
                        ToastUtil.showShort("结束日期不能早于开始日期");
                        return;
                    } else {
                        addTimeEnd = end;
                        tv_time_end.setText(addTimeEnd);
                    }
                } else {
                    addTimeEnd = end;
                    tv_time_end.setText(addTimeEnd);
                }
                page = 1;
                loadData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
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

    /*---------------------------------网络回调----------------------------------------*/
    IBillView iBillView = new IBillView() {

        @Override
        public void onSuccess(List<BillBean> billBeanList) {
            hideProgress();
            refreshLayout.finishRefresh();
            // On page 1 the old rows are dropped first. If billBeanList is null they stay dropped,
            // the StateView is left as it was, and the adapter is refreshed at the end.
            if (page == 1) {
                list.clear();
                if (billBeanList != null) {//请求成功
                    if (CommonUtils.isEmpty(billBeanList)) {
                        //显示空页面
                        mStateView.showEmpty();
                        // The list is already cleared here, so the adapter is told before
                        // returning, and the empty page covers the list.
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        //有数据
                        refreshLayout.setEnableLoadMore(true);
                        // A page shorter than 10 rows is taken as the last one. For example, 7
                        // rows show the no-more-data footer, while exactly 10 leave load-more open
                        // for page 2.
                        if (billBeanList.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        list.addAll(billBeanList);
                    }
                    mStateView.showContent();
                }
            } else {//加载更多
                // A null result goes to finishLoadMore and adds no rows, so the same page can
                // still be followed by another load-more.
                if (billBeanList != null && billBeanList.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (billBeanList != null) list.addAll(billBeanList);
                mStateView.showContent();
            }
            adapter.notifyDataSetChanged();
        }


        @Override
        public void onFails(String message) {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(message);
            // The retry page replaces the list only when nothing is shown; otherwise the rows
            // already loaded stay visible after the toast.
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }

    };
}
