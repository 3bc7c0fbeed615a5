/*
 * Callbacks an implementing view receives: two success signals with no payload, two that carry a
 * DriverUser, a HowMuch result typed only as Object, and one failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.request.DriverUser;

public interface IIdAuthView extends IBaseView {
    void onIdAuthenticationSuccess();

    void onShowIdAuthenticationSuccess(DriverUser driverUser);

    void onUpdateIdAuthenticationSuccess(DriverUser driverUser);

    void onIdAuthentication2Success();

    void onHowMuchSuccess(Object obj);

    void onFails(String msg);

}
