/*
 * Callbacks for two success shapes, a BusinessBean list or one BusinessBean detail, and one
 * failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.BusinessBean;

import java.util.List;

public interface IBusinessView extends IBaseView {
    void onSuccess(List<BusinessBean> list);

    void onDetailSuccess(BusinessBean business);

    void onFails(String msg);
}
