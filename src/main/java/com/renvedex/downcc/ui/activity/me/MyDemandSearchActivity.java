/*
 * Keeps a stored history of search names and hands a chosen name back to the calling screen as its
 * result. initView loads the history from SpUtil under the key "MYDEMANDSEARCH" and shows it
 * through MyDemandSearchAdapter. Every add, delete or clear writes the list back under that same
 * key, so the stored copy and the on-screen list change together. Typing only updates
 * workPlaceName. Nothing is returned until the search button or a history row is tapped, and both
 * finish with result code 200 and a "workPlaceName" extra.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.adapter.MyDemandSearchAdapter;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.dialog.InformationTipsDialog;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Excetption 需求搜索
 *
 */
public class MyDemandSearchActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Built in initRecyclerView; every change to list is followed by notifyDataSetChanged on it so
     * the rows redraw.
     */
    private MyDemandSearchAdapter adapter;
    /**
     * Search history; the empty list here is replaced in initView by the stored one before the
     * adapter is created, and it is the list saved back after each change.
     */
    private List<String> list = new ArrayList<>();
    protected StateView mStateView;

    /**
     * Latest trimmed text of the search box; it stays null until the user first edits it, which
     * the isEmpty check in onViewClicked also treats as empty.
     */
    private String workPlaceName;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mydemand_search;
    }

    @Override
    public void initView() {
        tv_title.setText("需求搜索");

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces is rejected at search time and stored names
                // carry no leading or trailing whitespace.
                workPlaceName = s.toString().trim();
            }
        });

        mStateView = StateView.inject(frameLayout);
        mStateView.setEmptyResource(R.layout.page_empty);
        showProgress("");
        // Must run before initRecyclerView so the adapter is built on the stored history rather
        // than the initial empty list; the read is synchronous, so the progress shown above is
        // hidden right after.
        list = SpUtil.getDataList("MYDEMANDSEARCH", String.class);
        MyLog.i(TAG, "需求搜索历史数据--list.size()--" + list.size());
        initRecyclerView();
        hideProgress();
    }


    /**
     * Wires the list into a vertical RecyclerView and routes the adapter's two callback tags:
     * "item" returns that history entry as the result, and "dialog" asks for confirmation and then
     * deletes it.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyDemandSearchAdapter(MyDemandSearchActivity.this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemDeleteClickListener(new MyDemandSearchAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(String tag, final int position) {
                switch (tag) {
                    case "item":
                        Intent intent = new Intent();
                        // Same result contract as the search button: code 200 with the entry under
                        // "workPlaceName".
                        intent.putExtra("workPlaceName", list.get(position));
                        setResult(200, intent);
                        finish();
                        break;
                    case "dialog":
                        new InformationTipsDialog(MyDemandSearchActivity.this, "是否删除?", "") {
                            @Override
                            public void onPositive(InformationTipsDialog dialog, String tag) {
                                dialog.dismiss();
                                // position is the one captured when the dialog opened; the entry
                                // is removed, the shorter list is persisted, and then the view is
                                // refreshed.
                                list.remove(position);
                                SpUtil.setDataList("MYDEMANDSEARCH", list);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNegative(InformationTipsDialog dialog) {
                                dialog.dismiss();
                            }
                        }.show();
                        break;
                }

            }
        });

        //智能刷新
        refreshLayout.setEnableRefresh(false);
        // Refresh and load-more are both turned off, so the refresh layout only wraps the list.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_left, R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_clear://清空
                // With no history there is nothing to clear, so no dialog is shown.
                if (CommonUtils.isEmpty(list)) return;
                new InformationTipsDialog(MyDemandSearchActivity.this, "是否清空?", "") {
                    @Override
                    public void onPositive(InformationTipsDialog dialog, String tag) {
                        dialog.dismiss();
                        // Clearing and saving the empty list means the next launch also loads no
                        // history.
                        list.clear();
                        SpUtil.setDataList("MYDEMANDSEARCH", list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNegative(InformationTipsDialog dialog) {
                        dialog.dismiss();
                    }
                }.show();
                break;
            case R.id.tv_search:
                // Empty or never-edited input shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(workPlaceName)) {
                    ToastUtil.showShort("请输入工地名称");
                    return;
                }
                //缓存到本地
                if (list != null && list.size() < 5 && !list.contains(workPlaceName)) {
                    // New names go to the front, but only while the history has fewer than five
                    // entries and does not already hold the name; for example, with 5 stored, a
                    // sixth search still returns its result but is not saved, and repeating a
                    // stored name leaves the order unchanged.
                    list.add(0, workPlaceName);
                    SpUtil.setDataList("MYDEMANDSEARCH", list);
                }
                Intent intent = new Intent();
                intent.putExtra("workPlaceName", workPlaceName);
                // Code 200 and the "workPlaceName" extra are what the caller reads, matching the
                // history-row path.
                setResult(200, intent);
                finish();
                break;
        }
    }

}
