package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.ui.view.IBillView;

/**
 * 账单明细 (/center/billingDetails), 每页 10 条。type 1 收入 2 支出 3 提现; lb 1 优券 2 钱包。
 */
public class BillPresenter extends ViewPresenter<IBillView> {

    public void billingDetails(int page, String startDate, String endDate, int type, int lb) {
        send(mApiService.billingDetails(page, startDate, endDate, Constant.PAGESIZE, type, lb), response -> view.onSuccess(response.getData()));
    }

    @Override
    protected void onFails(IBillView view, String msg) {
        view.onFails(msg);
    }
}
