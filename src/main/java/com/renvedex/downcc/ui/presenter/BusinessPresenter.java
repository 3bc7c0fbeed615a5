package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.entity.request.BusinessRequest;
import com.renvedex.downcc.ui.view.IBusinessView;

/**
 * 商情列表 (/business/getBusiness → onSuccess) 和详情 (/business/getBusinessDetail → onDetailSuccess),
 * 失败都走 IBusinessView.onFails。
 */
public class BusinessPresenter extends ViewPresenter<IBusinessView> {

    //商情列表
    public void getBusiness(BusinessRequest request) {
        send(mApiService.getBusiness(request), r -> view.onSuccess(r.getData()));
    }

    //商情详情
    public void getBusinessDetail(String id) {
        send(mApiService.getBusinessDetail(id), r -> view.onDetailSuccess(r.getData()));
    }

    @Override
    protected void onFails(IBusinessView view, String msg) {
        view.onFails(msg);
    }
}
