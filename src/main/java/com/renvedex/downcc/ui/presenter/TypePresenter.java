package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.ui.view.ITypeView;

import java.util.List;

/**
 * 商情分类 (/business/getBusinessType → ITypeView.onBusinessSuccess), 失败走 onFails。
 */
public class TypePresenter extends Presenter {
    private ITypeView iTypeView;

    @Override
    public void attachView(IBaseView view) {
        iTypeView = (ITypeView) view;
    }

    //获取商情分类
    public void getBusinessType() {
        MainLooperObserver.send(mApiService.getBusinessType(), new MainLooperObserver<CommonResponse<List<BusinessTypeBean>>>(mCompositeSubscription) {
            @Override
            protected void onData(CommonResponse<List<BusinessTypeBean>> response) {
                if (iTypeView != null) {
                    iTypeView.onBusinessSuccess(response.getData());
                }
            }

            @Override
            protected void onFails(String msg) {
                if (iTypeView != null) {
                    iTypeView.onFails(msg);
                }
            }
        });
    }
}
