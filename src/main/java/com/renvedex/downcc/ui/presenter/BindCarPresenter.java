package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.ui.view.IBindCarView;

/**
 * 绑定车辆(/home/bingVehicle)。
 */
public class BindCarPresenter extends BasePresenter<IBindCarView> {

    public BindCarPresenter(IBindCarView view) {
        super(view);
    }

    public void bingVehicle(String plateNumber) {
        request(mApiService.bingVehicle(plateNumber), r -> mView.onSuccess(r), msg -> mView.onFails(msg));
    }
}
