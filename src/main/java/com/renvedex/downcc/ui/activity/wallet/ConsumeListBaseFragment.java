/*
 * Loads the bill list for one tab page by page and shows it in a RecyclerView with
 * pull-to-refresh, load-more, and empty or error states. The fragment acts as its own
 * IShareAccountView: getData sends the request through ShareAccountPresenter after a short delay.
 * A reply fills the shared list, while a failure rolls the page back. The request carries the
 * account id, operate filter, date range, page and page size, and is changed in place by refresh,
 * load-more and TimeEvent messages from the event bus. The position code, 1000 to 1002, decides
 * which events belong to this tab.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.shareaccount.BankCard;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfo;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfoParam;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.ui.presenter.ShareAccountPresenter;
import com.renvedex.downcc.ui.view.IShareAccountView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.UIUtils;
import com.renvedex.downcc.widget.pop.CustomBelowPopupView;
import com.github.nukc.stateview.StateView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumeListBaseFragment extends BaseFragment implements IShareAccountView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ll_root)
    View ll_root;
    private ShareAccount shareAccount;


    protected StateView mStateView;

    private ConsumeListAdapter adapter;
    private ArrayList<ShareAccountInfo> list = new ArrayList<>();
    /**
     * A single request object is reused for every call; each trigger updates only the fields it
     * changes before calling getData.
     */
    public ShareAccountInfoParam request = new ShareAccountInfoParam();
    private ShareAccountPresenter shareAccountPresenter;

    /**
     * Tab code from the arguments, 1000 to 1002; it is matched against TimeEvent targets and
     * passed to the adapter and the date popup.
     */
    private int position;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        // If reading the account fails, the exception is printed and the remaining request fields
        // are left unset.
        try {
            shareAccount = (ShareAccount) getArguments().getSerializable("data");
            request.setShareAccountId(shareAccount.getId());

            request.setOperate(getArguments().getString("operate", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Replies still on their way are dropped instead of reaching the unbound views.
        shareAccountPresenter.attachView(null);
        super.onDestroyView();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_comsume_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted while this fragment is paused are not
        // received.
        registerEventBus(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(TimeEvent event) {
        MyLog.i(TAG, "接收事件: " + event);
        switch (event.getType()) {
            case "ORDER_TIME":
                // A null position targets every tab; otherwise only the tab with the matching code
                // reacts, e.g. position 1001 reaches only the income tab.
                if (event.getPosition() == null || event.getPosition() == position) {
                    request.setBeginDate(event.getTimeStart());
                    request.setEndDate(event.getTimeEnd());
                    page = 1;
                    request.setPage(page);
                    getData(true);
                    // The label is cleared when either end is missing, so a half-set range is
                    // never shown.
                    if (event.getTimeStart() == null || event.getTimeEnd() == null) {
                        tvTime.setText("");
                    } else {
                        tvTime.setText(event.getTimeStart() + " - " + event.getTimeEnd());
                    }
                }
                break;
            // Unlike the other cases, this one applies to every tab without checking position.
            case "ORDER_PROGRAM":
                request.setBeginDate(event.getTimeStart());
                request.setEndDate(event.getTimeEnd());
                page = 1;
                request.setPage(page);
                getData(true);
                break;
            case "ORDER_KEYWORD"://搜索关键词
                // A keyword search only restarts from page 1 with the current request; no keyword
                // is set here.
                if (event.getPosition() == null || event.getPosition() == position) {
                    page = 1;
                    request.setPage(page);
                    getData(true);

                }
                break;
        }
    }

    @Override
    public void initData() {
        // StateView covers frameLayout and swaps between the content, empty and network-error
        // layouts; retry reloads with the spinner.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getData(true);
            }
        });
        request.setPage(page);
        // Page size 10 must match the size check in onGetShareAccountInfoListSuccess, which treats
        // a shorter page as the last one.
        request.setPageSize(10);

        // The presenter is created here, so getData needs initData to have run first.
        shareAccountPresenter = new ShareAccountPresenter(this);
        shareAccountPresenter.onCreate();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        getData(true);
    }


    /**
     * isShow is false for pull gestures, where the refresh layout shows its own indicator.
     */
    private void getData(boolean isShow) {

        if (isShow) {
            showProgress("");
        }
        // The request is sent 800 ms later and read at that moment, so changes made in between are
        // included.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {

                shareAccountPresenter.getShareAccountInfoList(request);
            }
        }, 800);

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Position codes 1000 to 1002 become adapter types 0 to 2.
        adapter = new ConsumeListAdapter(getActivity(), list, position - 1000);
        recyclerView.setAdapter(adapter);

        //设置item添加和移除的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the reply clears the list before adding rows.
                page = 1;
                request.setPage(page);
                getData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the next page, and its reply is appended to the rows already
                // shown.
                page++;
                request.setPage(page);
                getData(false);

            }
        });
    }



    private CustomBelowPopupView popupView;

    @OnClick({R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                // A second tap on the time label closes the open popup instead of stacking
                // another.
                if (popupView != null && popupView.isShown()) {
                    popupView.dismiss();
                    return;
                }
                // The popup gets this tab's code and the current date range, so it opens on the
                // active filter.
                popupView = (CustomBelowPopupView) new XPopup.Builder(getContext())
                        .atView(tvTime)
                        .popupType(PopupType.Center)
                        .asCustom(new CustomBelowPopupView(getContext(), position, request.getBeginDate(), request.getEndDate(), false));
                popupView.show();
                break;
        }
    }


    @Override
    public void onGetShareAccountSuccess(CommonResponse<ShareAccount> response) {


    }

    @Override
    public void onGetShareAccountInfoListSuccess(CommonResponse<List<ShareAccountInfo>> response) {
        List<ShareAccountInfo> data = response.getData();
        hideProgress();
        refreshLayout.finishRefresh();
        // Only the first page replaces the list; later pages are added after it.
        if (page == 1) {
            list.clear();//请求到数据，先清空原数据
        }
        // Example: page 3 returning 4 rows appends them and disables load-more; null data keeps
        // load-more enabled and adds nothing.
        if (data != null && data.size() < 10) {//没有更多数据了
            refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
        } else {
            refreshLayout.finishLoadMore();//完成加载
        }
        if (data != null) list.addAll(data);

        // The empty state is judged on the whole list, not just this reply.
        if (list.size() > 0) {
            mStateView.showContent();
        } else {
            mStateView.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBankCardSuccess(CommonResponse<BankCard> response) {

    }

    @Override
    public void onSaveOrUpdateBankCardSuccess(CommonResponse response) {

    }

    @Override
    public void onTransPaySuccess(CommonResponse response) {

    }

    @Override
    public void onTransPayFail(String message) {

    }

    @Override
    public void onFails(String message) {
        // A failed load-more gives its page back; the next load-more sets it on the request again.
        if (page > 1) page--;
        hideProgress();
        ToastUtil.showShort(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The retry page appears only over an empty list; rows already loaded stay visible after a
        // failed load-more.
        if (CommonUtils.isEmpty(list)) {
            mStateView.showRetry();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // autoRefresh runs the refresh listener above, reloading from page 1 when request 256
        // comes back with RESULT_OK.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 256) {
            refreshLayout.autoRefresh();
        }
    }
}
