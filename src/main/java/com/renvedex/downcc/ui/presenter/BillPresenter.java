package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.ui.view.IBillView;

/**
 * 账单明细 (/center/billingDetails), 每页 10 条。type 1 收入 2 支出 3 提现; lb 1 优券 2 钱包。
 */
public class BillPresenter extends Presenter {
    private IBillView iBillView;

    @Override
    public void attachView(IBaseView view) {
        iBillView = (IBillView) view;
    }

    public void billingDetails(int page, String startDate, String endDate, int type, int lb) {
        MainThreadCall.send(mApiService.billingDetails(page, startDate, endDate, 10, type, lb), mCompositeSubscription,
                response -> {
                    if (iBillView != null) iBillView.onSuccess(response.getData());
                },
                msg -> {
                    if (iBillView != null) iBillView.onFails(msg);
                });
    }
}
