package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.ui.activity.login.LoginActivity;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;

/**
 * 认证资料提交成功 (提交时已清除登录): 返回和“重新登录”都回到登录页。
 * 控件由 RenZhengResultActivity_ViewBinding 绑定。
 */
public class RenZhengResultActivity extends BaseActivity {

    TextView tv_title;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_renzheng_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tv_title.setText("提交成功");
    }

    public void onViewClicked(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
