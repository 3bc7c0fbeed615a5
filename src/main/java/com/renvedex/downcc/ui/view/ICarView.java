/*
 * Callbacks an implementing view receives: a list of CarBean on success, or an error message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.CarBean;

import java.util.List;

public interface ICarView extends IBaseView {
    void onSuccess(List<CarBean> list);

    void onFails(String msg);
}
