/*
 * Sends one publish request through ViewPresenter's send helper and routes the outcome to the
 * attached IBusinessFaBuView.
 */
package com.renvedex.downcc.ui.activity.business.presenter;

import com.renvedex.downcc.entity.request.BusinessFaBuRequest;
import com.renvedex.downcc.ui.activity.business.view.IBusinessFaBuView;
import com.renvedex.downcc.ui.presenter.ViewPresenter;

/**
 * 商情发布 (/business/createBusiness → IBusinessFaBuView.onSuccess), 失败走 onFails。
 */
public class BusinessFaBuPresenter extends ViewPresenter<IBusinessFaBuView> {

    //发布商情
    public void createBusiness(BusinessFaBuRequest request) {
        // Passes the whole response, not getData(), so the view gets the server's reply as it is.
        send(mApiService.createBusiness(request), r -> view.onSuccess(r));
    }

    @Override
    protected void onFails(IBusinessFaBuView view, String msg) {
        view.onFails(msg);
    }
}
