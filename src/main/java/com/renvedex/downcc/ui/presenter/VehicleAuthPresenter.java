/*
 * Fetches and submits the vehicle certification through ViewPresenter.send. Each success goes to
 * its own view callback, and failures reach view.onFails.
 */
package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.entity.request.VehicleAuth;
import com.renvedex.downcc.ui.view.VehicleAuthView;

/**
 * 车辆 (行驶证) 认证: 查看 (没有时 data 为 null) 和提交。
 */
public class VehicleAuthPresenter extends ViewPresenter<VehicleAuthView> {

    public void showCarAuthentication() {
        send(mApiService.showCarAuthentication(), r -> view.onShowCarAuthentication(r.getData()));
    }

    public void carAuthentication(VehicleAuth vehicleAuth) {
        // The response body is not passed on; the view only learns that the submission succeeded.
        send(mApiService.carAuthentication(vehicleAuth), r -> view.onCarAuthenticationSuccess());
    }

    @Override
    protected void onFails(VehicleAuthView view, String msg) {
        view.onFails(msg);
    }
}
