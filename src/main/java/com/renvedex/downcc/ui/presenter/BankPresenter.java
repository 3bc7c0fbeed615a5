package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.entity.request.BankRequest;
import com.renvedex.downcc.ui.view.IBankView;

/**
 * 我的银行卡: 查询 (/driverBankInfo/queryMyBankInfo) 和保存 (/driverBankInfo/saveBankInfo)。
 */
public class BankPresenter extends ViewPresenter<IBankView> {

    public void queryMyBankInfo() {
        send(mApiService.queryMyBankInfo(), response -> view.onSuccess(response.getData()));
    }

    public void saveBankInfo(BankRequest bankRequest) {
        send(mApiService.saveBankInfo(bankRequest), response -> view.onSuccessSave(response));
    }

    @Override
    protected void onFails(IBankView view, String msg) {
        view.onFails(msg);
    }
}
