/*
 * Shows a paged list of announcements, requested with category value 2, with pull-to-refresh and
 * load-more. initData wires the state view, presenter and list. loadData requests the inherited
 * current page and attaches the callback, and the refresh listeners set that page before calling
 * loadData. onSuccess resets or extends the shared list and sets the refresh layout's end-of-data
 * state, while onFails rolls the page back. Tapping an item opens its link in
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

public class GongGaoCompanyFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Overlays the frame layout with empty or retry pages; it is created in initData, and both
     * callbacks use it.
     */
    protected StateView mStateView;

    protected static final String TAG = "GongGaoCompanyFragment";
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
        // The state view must exist before any load result arrives, since onSuccess and onFails
        // both call it.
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
        // The second argument is 2 here, while the system tab passes 1.
        gongGaoPresenter.getAnnouncement(page, 2);
        gongGaoPresenter.attachView(gongGaoView);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        // The adapter shares this list instance, so the callbacks must change it in place.
        adapter = new GongGaoAdapter(getActivity(), list, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemDeleteClickListener(new GongGaoAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int pos) {
                // The position indexes the shared list; the type extra is 6 here and 5 on the
                // system tab.
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("link", list.get(pos).getLink()).putExtra("type", 6));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so onSuccess replaces the list instead of
                // appending.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFails undoes it; for example,
                // page 3 failing falls back to 2, so the next pull asks for 3 again.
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
            // Page 1 replaces the list; a null result leaves it cleared without changing the state
            // view.
            if (page == 1) {
                list.clear();
                if (data != null) {
                    // An empty first page shows the empty view and turns off load-more. The adapter
                    // is told of the cleared list before the return.
                    if (CommonUtils.isEmpty(data)) {
                        mStateView.showEmpty();
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    refreshLayout.setEnableLoadMore(true);
                    // Fewer than 10 items marks the last page, so 7 items show at once with
                    // load-more stopped, while exactly 10 leave it open.
                    if (data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    list.addAll(data);
                    mStateView.showContent();
                }
            } else {
                // On later pages a short or empty page ends paging, but a null result is handled
                // like a full page and load-more stays open.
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
            // The retry page appears only when nothing is displayed; otherwise earlier items stay
            // and only the toast reports the failure.
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }
    };
}
