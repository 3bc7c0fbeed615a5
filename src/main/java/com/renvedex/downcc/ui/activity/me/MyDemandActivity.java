package com.renvedex.downcc.ui.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.github.nukc.stateview.StateView;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.DemandRequest;
import com.renvedex.downcc.entity.response.AreaBean;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.entity.response.CityBean;
import com.renvedex.downcc.entity.response.DemandBean;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.ui.activity.order.presenter.HandMakeOrderFaBuPresenter;
import com.renvedex.downcc.ui.adapter.AreaAdapter;
import com.renvedex.downcc.ui.adapter.CommonGridAdapter;
import com.renvedex.downcc.ui.adapter.MyDemandAdapter;
import com.renvedex.downcc.ui.presenter.DemandPresenter;
import com.renvedex.downcc.ui.view.SimpleDemandView;
import com.renvedex.downcc.util.SharedPrefrenceUtil;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 需求单: 按地区(区县)、结算方式、货物类别筛选, 按工地名称搜索(MyDemandSearchActivity), 分页列表;
 * 点一条看详情, "接单"直接接单。视图由 MyDemandActivity_ViewBinding 绑定。
 */
public class MyDemandActivity extends BaseActivity {
    private static final int REQUEST_SEARCH = 100;

    TextView tv_title;
    ImageView iv_right;
    FrameLayout frameLayout;
    LinearLayout ll_root_xuqiu;
    LinearLayout ll_fabu;
    TextView tv_location;
    TextView tv_jiesuan;
    TextView tv_leibie;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private StateView mStateView;
    private MyDemandAdapter adapter;
    private List<DemandBean> list = new ArrayList<>();
    private DemandRequest request = new DemandRequest();
    private DemandPresenter demandPresenter;
    private DemandTaker demandTaker;
    private int areaIndex;
    private int jiesuanIndex;
    private int leibieIndex;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mydemand;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tv_title.setText("需求单");
        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(this::refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyDemandAdapter(this, list);
        adapter.handler = new Handler();
        adapter.setOnItemDeleteClickListener(new MyDemandAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(String type, int position) {
                if ("jiedan".equals(type)) {
                    demandTaker.take(list.get(position).getId(), false);
                } else {
                    startActivity(new Intent(MyDemandActivity.this, MyDemandDetailActivity.class).putExtra("id", list.get(position).getId()));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            load();
        });
    }

    @Override
    public void initData() {
        demandPresenter = new DemandPresenter(new SimpleDemandView() {
            @Override
            public void onListSuccess(List<DemandBean> data) {
                showList(data);
            }

            @Override
            public void onFails(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.showShort(msg);
                if (list.isEmpty()) {
                    mStateView.showRetry();
                }
            }
        });
        demandTaker = new DemandTaker(this) {
            @Override
            protected void onTaken(CommonResponse response) {
                refresh();
            }
        };
        //货物类别, 存进 SharedPrefrenceUtil 供筛选用
        new HandMakeOrderFaBuPresenter(null).getCargoType();
        request.setPageSize(Constant.PAGESIZE);
        refresh();
    }

    private void refresh() {
        page = 1;
        load();
    }

    private void load() {
        request.setPage(page);
        demandPresenter.getRequire(request);
    }

    private void showList(List<DemandBean> data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page == 1) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            mStateView.showEmpty();
        } else {
            mStateView.showContent();
        }
        if (data == null || data.size() < Constant.PAGESIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivityForResult(new Intent(this, MyDemandSearchActivity.class), REQUEST_SEARCH);
                break;
            case R.id.ll_location:
                chooseArea();
                break;
            case R.id.ll_jiesuan:
                //结算方式: 全部 / 现结(1) / 记账(2)
                chooseGrid(Arrays.asList(Constant.ALL, "现结", "记账"), jiesuanIndex, new CommonGridAdapter.onItemDeleteListener() {
                    @Override
                    public void onDeleteClick(int index) {
                        jiesuanIndex = index;
                        request.setIsMoneyNow(index == 0 ? null : index);
                        tv_jiesuan.setText(index == 0 ? "结算方式 ▾" : Arrays.asList("", "现结", "记账").get(index));
                        refresh();
                    }
                });
                break;
            case R.id.ll_leibie:
                chooseLeibie();
                break;
        }
    }

    private void chooseLeibie() {
        final List<BusinessTypeBean> types = (List<BusinessTypeBean>) SharedPrefrenceUtil.getObjFromSP(HandMakeOrderFaBuPresenter.KEY_CARGO_TYPE,
                new TypeReference<List<BusinessTypeBean>>() {
                }.getType(), new ArrayList<>());
        final List<String> names = new ArrayList<>();
        names.add(Constant.ALL);
        for (BusinessTypeBean type : types) {
            names.add(type.getCargoName());
        }
        chooseGrid(names, leibieIndex, new CommonGridAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int index) {
                leibieIndex = index;
                request.setCargoId(index == 0 ? null : types.get(index - 1).getId());
                tv_leibie.setText(index == 0 ? "货物类别 ▾" : names.get(index));
                refresh();
            }
        });
    }

    /**
     * 地区: 缓存的省市区(SP_PROVINCEBEAN, 各级第一条是"所在地区"占位)里的区县。
     */
    private void chooseArea() {
        List<ProvinceBean> provinces = (List<ProvinceBean>) SpUtil.getObjFromSP(Constant.SP_PROVINCEBEAN);
        final List<AreaBean> areas = new ArrayList<>();
        AreaBean all = new AreaBean();
        all.setName(Constant.ALL);
        areas.add(all);
        if (provinces != null) {
            for (ProvinceBean province : provinces.subList(Math.min(1, provinces.size()), provinces.size())) {
                for (CityBean city : province.getRegions().subList(Math.min(1, province.getRegions().size()), province.getRegions().size())) {
                    areas.addAll(city.getRegions().subList(Math.min(1, city.getRegions().size()), city.getRegions().size()));
                }
            }
        }
        final AreaAdapter areaAdapter = new AreaAdapter(this, areas);
        areaAdapter.setSelectedIndex(areaIndex);
        final Dialog dialog = showFilter(areaAdapter, new LinearLayoutManager(this));
        areaAdapter.setOnItemDeleteClickListener(new AreaAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                dialog.dismiss();
                areaIndex = position;
                request.setDistrictId(position == 0 ? null : areas.get(position).getId());
                tv_location.setText(position == 0 ? "地区 ▾" : areas.get(position).getName());
                refresh();
            }
        });
    }

    private void chooseGrid(List<String> items, int selected, final CommonGridAdapter.onItemDeleteListener listener) {
        CommonGridAdapter gridAdapter = new CommonGridAdapter(this, items);
        gridAdapter.setSelectedIndex(selected);
        final Dialog dialog = showFilter(gridAdapter, new GridLayoutManager(this, 3));
        gridAdapter.setOnItemDeleteClickListener(new CommonGridAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int index) {
                dialog.dismiss();
                listener.onDeleteClick(index);
            }
        });
    }

    /**
     * 在筛选栏下面弹出筛选列表。
     */
    private Dialog showFilter(RecyclerView.Adapter filterAdapter, RecyclerView.LayoutManager layoutManager) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_demand_filter);
        RecyclerView filterList = dialog.findViewById(R.id.recyclerView);
        filterList.setLayoutManager(layoutManager);
        filterList.setAdapter(filterAdapter);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == 200 && data != null) {
            String workPlaceName = data.getStringExtra("workPlaceName");
            request.setWorkPlaceName(workPlaceName);
            tv_title.setText(TextUtils.isEmpty(workPlaceName) ? "需求单" : "需求单-" + workPlaceName);
            refresh();
        }
    }
}
