/*
 * Callbacks an implementing view receives: the loaded ProvinceBean list on success, or an error
 * message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.ProvinceBean;

import java.util.List;

public interface IAreaView extends IBaseView {
    void onSuccess(List<ProvinceBean> list);

    void onFails(String msg);
}
