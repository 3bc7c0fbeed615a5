package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.ui.view.IRuleView;

/**
 * 规则设置 (/home/getRuleSet → IRuleView.onSuccess), 失败走 onFails。
 */
public class RulePresenter extends ViewPresenter<IRuleView> {

    //获取规则设置
    public void getRuleSet() {
        send(mApiService.getRuleSet(), r -> view.onSuccess(r.getData()));
    }

    @Override
    protected void onFails(IRuleView view, String msg) {
        view.onFails(msg);
    }
}
