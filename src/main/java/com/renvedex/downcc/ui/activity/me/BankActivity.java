/*
 * Lists bank cards in a vertical RecyclerView and hands a tapped card back to the caller as an
 * activity result. A row's delete action removes the card from the local list only. The list
 * starts empty and initData adds nothing to it. The add row opens BankAddActivity without asking
 * for a result.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.BankEntity;
import com.renvedex.downcc.ui.adapter.BankAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 银行卡界面
 */
public class BankActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initView() {
        tv_title.setText("我的银行卡");
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    private BankAdapter adapter;
    /**
     * The adapter is given this same list object, so any change made here shows on screen once the
     * adapter is notified.
     */
    private ArrayList<BankEntity> list = new ArrayList<>();

    /**
     * 初始化rv
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BankAdapter(this,list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports which part of a row was tapped through flag. Flags other than "item"
        // and "DELETE" fall through the switch and do nothing. A null flag would throw a
        // NullPointerException, because this is a string switch.
        adapter.setOnItemClickListener(new BankAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, String flag, int position) {
                switch (flag){

                    case "item":
                        Intent intent = new Intent();
                        // The cast relies on BankEntity being Serializable. The card goes back
                        // under the key "bankBean" with result code 1, the value of
                        // Activity.RESULT_FIRST_USER. setResult must run before finish, or the
                        // caller gets no result.
                        intent.putExtra("bankBean",(Serializable) list.get(position));
                        setResult(1, intent);
                        finish();
                        break;

                    case "DELETE":
                        // Only the in-memory row is removed. notifyDataSetChanged redraws every
                        // row, so the rows after the removed one get their new positions.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @OnClick({R.id.iv_left, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.ll_add:
                // The activity is started without requesting a result, so a card added there never
                // comes back to this list through onActivityResult.
                startActivity(new Intent(this, BankAddActivity.class));

                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
