/*
 * Shows the about page: the app version and a set of rows, each opening another screen or the
 * phone dialer. It has no presenter and loads no data of its own.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.util.CommonUtils;

/**
 * 关于客户端界面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_wangzhan)
    TextView tv_wangzhan;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        tv_title.setText("关于");
        // The label is the fixed prefix followed directly by whatever CommonUtils.getVersionName
        // returns, with no separator between them.
        tv_version.setText(new StringBuffer("当前版本：V").append(CommonUtils.getVersionName()).toString());
    }

    /**
     * Each id bound here has a case in the switch below. An id added here without a case would be
     * clicked and do nothing.
     */
    @OnClick({R.id.iv_left, R.id.rl_wangzhan,R.id.rl_phone,R.id.rl_xieyi,R.id.rl_guize,R.id.rl_yinsi,R.id.rl_log_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;

            case R.id.rl_wangzhan://官网
                // The website, terms, rules and privacy rows all open CommonWebViewActivity. They
                // differ only in the integer "type" extra, so each row's number must stay distinct
                // from the others.
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("type", 4));
                break;

            case R.id.rl_phone://投诉电话
                // ACTION_DIAL only fills the number into the dialer and the user still places the
                // call, so this screen needs no call permission.
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:0000-00000000")));
                break;

            case R.id.rl_xieyi://协议和条款
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("type", 1));
                break;

            case R.id.rl_guize://规则说明
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("type", 3));
                break;

            case R.id.rl_yinsi://隐私协议
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("type", 2));
                break;
            case R.id.rl_log_off://注销
                startActivity(new Intent(this, LogoffActivity.class));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null runs this screen without a presenter.
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
