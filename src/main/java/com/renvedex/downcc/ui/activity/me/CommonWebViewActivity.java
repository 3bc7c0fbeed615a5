package com.renvedex.downcc.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.BannerBean;

/**
 * 通用网页界面。参数 (三选一):
 * "BannerBean": 标题为 bannerName, 打开 url;
 * "type": 1 用户协议, 2 隐私政策, 3 平台规则, 4 公司官网, 5 系统公告, 6 公司公告 (5、6 打开 "link")。
 */
public class CommonWebViewActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接仍在本界面打开
        webView.setWebViewClient(new WebViewClient());

        String title;
        String url;
        BannerBean bean = (BannerBean) getIntent().getSerializableExtra("BannerBean");
        if (bean != null) {
            title = bean.getBannerName();
            url = bean.getUrl();
        } else {
            String link = getIntent().getStringExtra("link");
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 1:
                    title = "用户协议";
                    url = Constant.URL_COMPANY + "/aboutUs?type=1";
                    break;
                case 2:
                    title = "隐私政策";
                    url = Constant.URL_COMPANY + "/aboutUs?type=2";
                    break;
                case 3:
                    title = "平台规则";
                    url = Constant.URL_COMPANY + "/aboutUs?type=3";
                    break;
                case 4:
                    title = "公司官网";
                    url = Constant.URL_COMPANY;
                    break;
                case 5:
                    title = "系统公告";
                    url = link;
                    break;
                case 6:
                    title = "公司公告";
                    url = link;
                    break;
                default:
                    title = "";
                    url = link;
                    break;
            }
        }
        tv_title.setText(title);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
