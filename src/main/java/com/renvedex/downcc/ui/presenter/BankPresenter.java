package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.request.BankRequest;
import com.renvedex.downcc.ui.view.IBankView;

/**
 * 我的银行卡: 查询 (/driverBankInfo/queryMyBankInfo) 和保存 (/driverBankInfo/saveBankInfo)。
 */
public class BankPresenter extends Presenter {
    private IBankView iBankView;

    @Override
    public void attachView(IBaseView view) {
        iBankView = (IBankView) view;
    }

    public void queryMyBankInfo() {
        MainThreadCall.send(mApiService.queryMyBankInfo(), mCompositeSubscription,
                response -> {
                    if (iBankView != null) iBankView.onSuccess(response.getData());
                },
                this::fail);
    }

    public void saveBankInfo(BankRequest bankRequest) {
        MainThreadCall.send(mApiService.saveBankInfo(bankRequest), mCompositeSubscription,
                response -> {
                    if (iBankView != null) iBankView.onSuccessSave(response);
                },
                this::fail);
    }

    private void fail(String msg) {
        if (iBankView != null) iBankView.onFails(msg);
    }
}
