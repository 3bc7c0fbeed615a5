package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.ui.view.IRenZhengView;

/**
 * 认证 (老版本页面): 页面只创建它, 资料由 FilePresenter 提交。
 */
public class RenZhengPresenter extends ViewPresenter<IRenZhengView> {

    @Override
    protected void onFails(IRenZhengView view, String msg) {
        view.onFails(msg);
    }
}
