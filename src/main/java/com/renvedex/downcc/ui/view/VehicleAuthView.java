/*
 * Callbacks an implementing view receives: a payload-free success signal, a VehicleAuth to show,
 * or a failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.request.VehicleAuth;

public interface VehicleAuthView extends IBaseView {
    void onCarAuthenticationSuccess();

    void onShowCarAuthentication(VehicleAuth vehicleAuth);

    void onFails(String msg);
}
