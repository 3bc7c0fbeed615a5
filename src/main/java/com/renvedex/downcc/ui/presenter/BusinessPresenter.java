package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.BusinessRequest;
import com.renvedex.downcc.entity.response.BusinessBean;
import com.renvedex.downcc.ui.view.IBusinessView;

import java.util.List;

/**
 * 商情列表 (/business/getBusiness → onSuccess) 和详情 (/business/getBusinessDetail → onDetailSuccess),
 * 失败都走 IBusinessView.onFails。
 */
public class BusinessPresenter extends Presenter {
    private IBusinessView iBusinessView;

    @Override
    public void attachView(IBaseView view) {
        iBusinessView = (IBusinessView) view;
    }

    //商情列表
    public void getBusiness(BusinessRequest request) {
        MainLooperObserver.send(mApiService.getBusiness(request), new BusinessObserver<List<BusinessBean>>() {
            @Override
            protected void onData(CommonResponse<List<BusinessBean>> response) {
                if (iBusinessView != null) {
                    iBusinessView.onSuccess(response.getData());
                }
            }
        });
    }

    //商情详情
    public void getBusinessDetail(String id) {
        MainLooperObserver.send(mApiService.getBusinessDetail(id), new BusinessObserver<BusinessBean>() {
            @Override
            protected void onData(CommonResponse<BusinessBean> response) {
                if (iBusinessView != null) {
                    iBusinessView.onDetailSuccess(response.getData());
                }
            }
        });
    }

    private abstract class BusinessObserver<T> extends MainLooperObserver<CommonResponse<T>> {
        BusinessObserver() {
            super(mCompositeSubscription);
        }

        @Override
        protected void onFails(String msg) {
            if (iBusinessView != null) {
                iBusinessView.onFails(msg);
            }
        }
    }
}
