package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.RuleBean;
import com.renvedex.downcc.ui.view.IRuleView;

/**
 * 规则设置 (/home/getRuleSet → IRuleView.onSuccess), 失败走 onFails。
 */
public class RulePresenter extends Presenter {
    private IRuleView iRuleView;

    @Override
    public void attachView(IBaseView view) {
        iRuleView = (IRuleView) view;
    }

    //获取规则设置
    public void getRuleSet() {
        MainLooperObserver.send(mApiService.getRuleSet(), new MainLooperObserver<CommonResponse<RuleBean>>(mCompositeSubscription) {
            @Override
            protected void onData(CommonResponse<RuleBean> response) {
                if (iRuleView != null) {
                    iRuleView.onSuccess(response.getData());
                }
            }

            @Override
            protected void onFails(String msg) {
                if (iRuleView != null) {
                    iRuleView.onFails(msg);
                }
            }
        });
    }
}
