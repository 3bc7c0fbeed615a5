package com.renvedex.downcc.ui.activity.business.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.BusinessFaBuRequest;
import com.renvedex.downcc.ui.activity.business.view.IBusinessFaBuView;
import com.renvedex.downcc.ui.presenter.MainLooperObserver;

/**
 * 商情发布 (/business/createBusiness → IBusinessFaBuView.onSuccess), 失败走 onFails。
 */
public class BusinessFaBuPresenter extends Presenter {
    private IBusinessFaBuView iBusinessFaBuView;

    @Override
    public void attachView(IBaseView view) {
        iBusinessFaBuView = (IBusinessFaBuView) view;
    }

    //发布商情
    public void createBusiness(BusinessFaBuRequest request) {
        MainLooperObserver.send(mApiService.createBusiness(request), new MainLooperObserver<CommonResponse>(mCompositeSubscription) {
            @Override
            protected void onData(CommonResponse response) {
                if (iBusinessFaBuView != null) {
                    iBusinessFaBuView.onSuccess(response);
                }
            }

            @Override
            protected void onFails(String msg) {
                if (iBusinessFaBuView != null) {
                    iBusinessFaBuView.onFails(msg);
                }
            }
        });
    }
}
