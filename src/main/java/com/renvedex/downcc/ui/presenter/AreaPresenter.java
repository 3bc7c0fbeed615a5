package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.ui.view.IAreaView;

import java.util.List;

/**
 * 省市区 (/business/getRegion → IAreaView.onSuccess), 失败走 onFails。
 */
public class AreaPresenter extends Presenter {
    private IAreaView iAreaView;

    @Override
    public void attachView(IBaseView view) {
        iAreaView = (IAreaView) view;
    }

    //获取省市区
    public void getRegion() {
        MainLooperObserver.send(mApiService.getRegion(), new MainLooperObserver<CommonResponse<List<ProvinceBean>>>(mCompositeSubscription) {
            @Override
            protected void onData(CommonResponse<List<ProvinceBean>> response) {
                if (iAreaView != null) {
                    iAreaView.onSuccess(response.getData());
                }
            }

            @Override
            protected void onFails(String msg) {
                if (iAreaView != null) {
                    iAreaView.onFails(msg);
                }
            }
        });
    }
}
