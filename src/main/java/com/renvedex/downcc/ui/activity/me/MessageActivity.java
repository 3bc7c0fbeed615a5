/*
 * Shows a paged message list with pull-to-refresh and load-more. initData requests the current
 * page through MessagePresenter, and iMessageView receives the result, replacing the list on page
 * 1 and appending it on later pages. A StateView placed over frameLayout switches between the
 * content, empty and retry screens. A page with fewer than 10 items ends load-more.
 */
package com.renvedex.downcc.ui.activity.me;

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
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.MessageBean;
import com.renvedex.downcc.ui.activity.home.presenter.MessagePresenter;
import com.renvedex.downcc.ui.activity.home.view.IMessageView;
import com.renvedex.downcc.ui.adapter.MessageAdapter;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.ToastUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    private MessageAdapter adapter;
    /**
     * Created and started in initView rather than returned from createPresenter, which returns
     * null here.
     */
    private MessagePresenter messagePresenter;

    protected StateView mStateView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Backing list passed to MessageAdapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MessageBean> list = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mStateView = StateView.inject(frameLayout);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        tv_title.setText("消息列表");
        messagePresenter = new MessagePresenter();
        messagePresenter.onCreate();
        initRecyclerView();
    }

    @Override
    public void initData() {
        // initData also runs on every refresh and load-more, so the progress dialog appears for
        // each request.
        showProgress("");
        messagePresenter.getMessage(page);
        // The view callbacks are attached again on each call, right after the request is started.
        messagePresenter.attachView(iMessageView);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MessageAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Delete clicks are received but ignored.
        adapter.setOnItemDeleteClickListener(new MessageAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request and is rolled back in onFails if it fails.
                page = page + 1;
                initData();
            }
        });
    }

    /**
     * Receives presenter results and decides between replace and append by checking the current
     * page value.
     */
    IMessageView iMessageView = new IMessageView() {
        @Override
        public void onSuccess(List<MessageBean> data) {
            hideProgress();
            refreshLayout.finishRefresh();
            if (page == 1) {
                list.clear();
                // Null data on page 1 leaves the list cleared without changing the state view,
                // then notifies the adapter below.
                if (data != null) {
                    // An empty first page shows the empty state and notifies the adapter of the
                    // cleared list before returning.
                    if (CommonUtils.isEmpty(data)) {
                        mStateView.showEmpty();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // A short page means there is nothing further: 7 items stop load-more, while
                    // exactly 10 leave it enabled.
                    if (data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    list.addAll(data);
                    mStateView.showContent();
                }
            } else {
                // On later pages null data takes the finishLoadMore branch, the same as a full
                // page, so load-more stays enabled.
                if (data != null && data.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (data != null) {
                    list.addAll(data);
                }
                mStateView.showContent();
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFails(String error) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(error);
            // Rolls back the increment made before a load-more, so the next attempt asks for the
            // same page; page 1 is never decremented.
            if (page > 1) page--;
            // The retry screen appears only when nothing is loaded; otherwise the items already
            // shown stay visible.
            if (CommonUtils.isEmpty(list))
                mStateView.showRetry();
        }
    };

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Only shows a toast; no messages are changed.
                ToastUtil.showShort("全部忽略");
                break;
        }
    }

}
