/*
 * Lists fleet companies through CompanyPresenter, 10 per page, with a search box, lets the user
 * join a company from a confirmation dialog and quit the joined one. The request object, the page
 * counter, the list backing the adapter and joinedCompany are shared across callbacks. initData
 * sends both getCompanyList and companyInfo and attaches iView, so the two replies arrive
 * separately. Each path that changes the list or the joined company ends in updateView, which
 * marks the joined company's id in the adapter and moves its row to the top. getResources keeps
 * text at the default font scale.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.CompanyRequest;
import com.renvedex.downcc.entity.response.CompanyBean;
import com.renvedex.downcc.ui.adapter.MyCompanyAdapter;
import com.renvedex.downcc.ui.presenter.CompanyPresenter;
import com.renvedex.downcc.ui.view.ICompanyView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.SharedPrefrenceUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CheDuiListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tvQuit)
    TextView tvQuit;
    @BindView(R.id.tvCheDuiHint)
    TextView tvCheDuiHint;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.viewCheDui)
    View viewCheDui;

    private MyCompanyAdapter adapter;
    private List<CompanyBean> list = new ArrayList<>();
    protected StateView mStateView;
    private CompanyRequest request;
    private CompanyPresenter presenter;
    /**
     * When the system font scale is not 1, the whole configuration is reset to defaults with
     * setToDefaults, not only the font scale, and pushed into the same Resources object before it
     * is returned.
     */
    @Override
    public Resources getResources() {//size不会再改变
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale!=1){
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig,res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                createConfigurationContext(newConfig);
            }else {
                res.updateConfiguration(newConfig,res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the default configuration before super handles the change, so a new font scale
        // does not take effect here.
        if (newConfig.fontScale!=1){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
    @OnClick({R.id.iv_left, R.id.tvQuit,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tvQuit:
                // updateView shows tvQuit only when joinedCompany is set and its name does not
                // contain 游客, so this click relies on joinedCompany being non-null.
                String info = "车队名称：" + joinedCompany.getCompanyName();
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确认退出车队吗？当前所在车队：\n\n" + info)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgressCanDis("");
                                presenter.quitCompany(joinedCompany.getId());
                                presenter.attachView(iView);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tv_search:
                showProgressCanDis("");
                // A search starts again from page 1, so its rows replace the old list.
                page = 1;
                request.setPage(page);
                // The trimmed query stays in the shared request, so later refresh and load-more
                // pages keep the same filter until another search replaces it.
                request.setQueryStr(etSearch.getText().toString().trim());
                presenter.getCompanyList(request);
                presenter.attachView(iView);
                break;
        }
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chedui_list;
    }

    @Override
    public void initView() {
        tv_title.setText("车队列表");

        // Retry calls initData, which reuses the request with whatever page and query it already
        // holds.
        mStateView = StateView.inject(frameLayout);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });

        initRecyclerView();

        // Created once and reused by every list call; page size 10 matches the fewer-than-10
        // last-page check in onListSuccess.
        request = new CompanyRequest();
        request.setPage(page);
        request.setPageSize(10);

        presenter = new CompanyPresenter();
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

        // Both calls share one progress dialog, so the first reply to arrive, or the first
        // failure, hides it.
        showProgressCanDis("");
        presenter.getCompanyList(request);
        presenter.companyInfo();
        presenter.attachView(iView);
    }

    private void updateView() {
        // The && keeps getCompanyName from being called when no company is joined. The hint text
        // takes the opposite visibility, so exactly one of the quit button and the hint is shown.
        tvQuit.setVisibility(joinedCompany != null&&!joinedCompany.getCompanyName().contains("游客") ? View.VISIBLE : View.GONE);
        tvCheDuiHint.setVisibility(tvQuit.getVisibility()!=View.VISIBLE ? View.VISIBLE : View.GONE);
        if (joinedCompany != null) {
            tvQuit.setText("退出车队");
        }
        // Cleared first so the adapter marks no row when joinedCompany is null, for example after
        // a quit or an empty companyInfo reply.
        adapter.selectedId = "";
        if (joinedCompany != null) {
            adapter.selectedId = joinedCompany.getId();
        }
        if (joinedCompany != null) {
            /**
             * 置顶已选车队
             */
            CompanyBean selectedBean = null;
            // Finds the joined company's row by id and moves it to index 0. For example, [A, B, C,
            // D] with D joined becomes [D, A, B, C]. When it is already first, removing and
            // reinserting it leaves the order unchanged.
            for (CompanyBean bean : list) {
                if (TextUtils.equals(bean.getId(), joinedCompany.getId())) {
                    selectedBean = bean;
                    break;
                }
            }
            if (selectedBean != null) {
                list.remove(selectedBean);
                list.add(0, selectedBean);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyCompanyAdapter(this, list);
        adapter.setmOnItemListener(new MyCompanyAdapter.OnItemListener() {
            @Override
            public void onItemClickListener(int clickType, int position) {
                // position is an index into the shared list; a row with no id cannot be joined, so
                // the toast is shown and the dialog is not opened.
                companyBeanSelected = list.get(position);
                if (companyBeanSelected == null || TextUtils.isEmpty(companyBeanSelected.getId())) {
                    ToastUtil.showShort("所选车队无效，请联系管理员");
                    return;
                }
                confirm();
            }
        });
        // The handler is created on the thread running initView and handed to the adapter.
        adapter.handler = new Handler();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the shared request to page 1 so onListSuccess clears the list; initData
                // also asks for the company info again.
                page = 1;
                request.setPage(page);
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more also requests companyInfo again through initData, and the reply
                // calls updateView once more.
                page += 1;
                request.setPage(page);
                initData();
            }
        });
    }

    private AlertDialog alertDialog;
    private CompanyBean companyBeanSelected;
    /**
     * Shows the selected company's name, payee and phone in a custom dialog. Confirming dismisses
     * it and sends joinCompany with companyBeanSelected's id, which the item click set just
     * before. The cancel view is optional in the layout, so it is wired only when found.
     */
    private void confirm() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.xpop_chedui_select_layout, null);
        TextView tvName = view.findViewById(R.id.tv1);
        TextView tvShouKuanRen = view.findViewById(R.id.tv2);
        TextView tvPhone = view.findViewById(R.id.tv3);
        tvName.setText("车队名称：" + companyBeanSelected.getCompanyName());
        tvShouKuanRen.setText("收款人：" + companyBeanSelected.getName());
        tvPhone.setText("电话号码：" + companyBeanSelected.getPhone());
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showProgressCanDis("");
                presenter.joinCompany(companyBeanSelected.getId());
                presenter.attachView(iView);
            }
        });
        if (view.findViewById(R.id.tvCancel) != null) {
            view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
        // The button listeners read alertDialog, and they can only fire after show, so the field
        // is assigned before they use it.
        alertDialog = new AlertDialog.Builder(getContext()).setView(view).create();
        alertDialog.show();
    }

    /**
     * Null until onCompanyInfoSuccess or a confirmed join sets it; updateView reads it to decide
     * the quit button and the pinned row.
     */
    private CompanyBean joinedCompany;

    ICompanyView iView = new ICompanyView() {

        @Override
        public void onListSuccess(List<CompanyBean> companyBeanList) {
            // Follows the same page-1 replace and later-page append rules as the bill list, but
            // ends in updateView so the joined row is pinned again after each page.
            hideProgress();
            refreshLayout.finishRefresh();
            if (page == 1) {
                list.clear();
                if (companyBeanList != null) {//请求成功
                    if (CommonUtils.isEmpty(companyBeanList)) {
                        //显示空页面
                        mStateView.showEmpty();
                        // An empty first page returns before updateView, so the quit button and
                        // selection mark keep their previous state.
                        refreshLayout.setEnableLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        //有数据
                        refreshLayout.setEnableLoadMore(true);
                        if (companyBeanList.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        list.addAll(companyBeanList);
                    }
                    mStateView.showContent();
                }
            } else {//加载更多
                if (companyBeanList != null && companyBeanList.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (companyBeanList != null) list.addAll(companyBeanList);
                mStateView.showContent();
            }
            updateView();
        }

        @Override
        public void onJoinCompanySuccess(Object o) {
            hideProgress();
            new AlertDialog.Builder(getContext())
                    .setTitle("加入车队成功")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // joinedCompany changes only when the success dialog is confirmed;
                            // until then the old selection and buttons stay on screen.
                            joinedCompany = companyBeanSelected;
                            SharedPrefrenceUtil.put("need_refresh_message", 1);//通知消息界面刷新
                            updateView();
                        }
                    })
                    .show();
        }

        @Override
        public void onQuitCompanySuccess(Object o) {
            hideProgress();
            new AlertDialog.Builder(getContext())
                    .setTitle("退出车队成功")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets a shared-preference flag so the message screen knows to
                            // refresh.
                            SharedPrefrenceUtil.put("need_refresh_message", 1);//通知消息界面刷新
                            // Reloads the list from page 1 and company info, so joinedCompany
                            // comes from companyInfo again.
                            page = 1;
                            request.setPage(page);
                            initData();
                        }
                    })
                    .show();
        }

        @Override
        public void onCompanyInfoSuccess(CompanyBean companyBean) {
            hideProgress();
            // A null companyBean clears the joined state, which hides the quit button and shows
            // the hint in updateView.
            joinedCompany = companyBean;
            updateView();
        }

        @Override
        public void onFails(String message) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            hideProgress();
            ToastUtil.showShort(message);
            // Keeps the rows already loaded after a failure; the retry page appears only when the
            // list is empty.
            if (CommonUtils.isEmpty(list)) {
                mStateView.showRetry();
            }
        }

    };
}
