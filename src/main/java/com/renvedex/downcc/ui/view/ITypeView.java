/*
 * Callbacks an implementing view receives: three separate success callbacks, for business,
 * motorcycle and cargo, each carrying a BusinessTypeBean list, plus one failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.BusinessTypeBean;

import java.util.List;

public interface ITypeView extends IBaseView {
    void onBusinessSuccess(List<BusinessTypeBean> list);

    void onMotorcycleSuccess(List<BusinessTypeBean> list);

    void onCargoSuccess(List<BusinessTypeBean> list);

    void onFails(String msg);
}
