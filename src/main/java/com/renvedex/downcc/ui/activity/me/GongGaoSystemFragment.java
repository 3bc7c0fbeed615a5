/*
 * Shows a paged list of announcements, requested with category value 1, with pull-to-refresh and
 * load-more. initData sets up the state view, presenter and list. loadData sends the inherited
 * page number and attaches the callback, and the two refresh listeners adjust that page before
 * calling it. onSuccess clears or appends to the shared list and tells the refresh layout whether
 * more pages exist, while onFails steps the page back. Tapping an item opens its link in
 * CommonWebViewActivity.
 */
package com.renvedex.downcc.ui.activity.me;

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
import com.renvedex.downcc.entity.response.GongGaoBean;
import com.renvedex.downcc.ui.adapter.GongGaoAdapter;
import com.renvedex.downcc.ui.presenter.GongGaoPresenter;
import com.renvedex.downcc.ui.view.IGongGaoView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GongGaoSystemFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Shows empty or retry pages over the frame layout; it is set up in initData and used by both
     * callbacks.
     */
    protected StateView mStateView;

    protected static final String TAG = "GongGaoSystemFragment";
    private ArrayList<GongGaoBean> list = new ArrayList<>();
    private GongGaoAdapter adapter;
    private GongGaoPresenter gongGaoPresenter;

    @Override
    protected BasePresenter createPresenter() {return null;}

    @Override
    protected int provideContentViewId() {return R.layout.fragment_gonggao;}

    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");
        // This has to run before any load result arrives, because each callback changes the state
        // view.
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        gongGaoPresenter = new GongGaoPresenter();
        gongGaoPresenter.onCreate();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        // Category value 1 is sent here, while the company tab sends 2 with the same page counter
        // logic.
        gongGaoPresenter.getAnnouncement(page, 1);
        gongGaoPresenter.attachView(gongGaoView);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        // This list instance is shared with the adapter, so it is only ever cleared and appended
        // to.
        adapter = new GongGaoAdapter(getActivity(), list, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemDeleteClickListener(new GongGaoAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                // The position indexes the shared list; the type extra is 5 here and 6 on the
                // company tab.
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("link", list.get(pos).getLink()).putExtra("type", 5));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess clear the list before adding the new result.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves ahead before the request, and a failure moves it back; for
                // example, a failed page 4 returns the counter to 3, so the next pull-up asks for
                // 4 again.
                page++;
                loadData();
            }
        });
    }

    IGongGaoView gongGaoView = new IGongGaoView() {
        @Override
        public void onSuccess(List<GongGaoBean> data) {
            hideProgress();
            refreshLayout.finishRefresh();
            // The first page replaces everything, and a null result leaves the list emptied with
            // the state view unchanged.
            if (page == 1) {
                list.clear();
                if (data != null) {
                    // With nothing on the first page, the empty view is shown, load-more is
                    // disabled, and the adapter is notified before the early return.
                    if (CommonUtils.isEmpty(data)) {
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    refreshLayout.setEnableLoadMore(true);
                    // A page shorter than 10 items is the last one, so 4 items appear with
                    // load-more already finished, while 10 items keep it available.
                    if (data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    list.addAll(data);
                    mStateView.showContent();
                }
            } else {
                // Later pages end paging when short or empty, but a null result counts as full, so
                // load-more stays enabled.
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
        public void onFails(String msg) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(msg);
            if (page > 1) page--;
            // The retry page is shown only when the list is empty; otherwise the items already
            // loaded remain and only the toast reports the failure.
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }
    };
}
