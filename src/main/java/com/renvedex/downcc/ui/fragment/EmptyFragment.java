/*
 * Placeholder fragment on the page_empty layout that sets a fixed status text in its tv view and
 * logs when loadData runs; it creates no presenter.
 */
package com.renvedex.downcc.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.util.MyLog;

public class EmptyFragment extends BaseFragment {
    @BindView(R.id.tv)
    TextView tv;

    @Override
    public void initData() {
        // The tv view comes from page_empty, the layout the business list fragments also use as
        // their empty page.
        tv.setText("正在打开扫码页面");
    }

    @Override
    public void loadData() {
        MyLog.i(TAG,"加载了:loadData() ");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.page_empty;
    }
}
