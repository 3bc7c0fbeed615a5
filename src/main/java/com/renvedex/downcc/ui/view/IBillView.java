/*
 * Callbacks an implementing view receives: a list of BillBean on success, or an error message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.BillBean;

import java.util.List;

public interface IBillView extends IBaseView {
    void onSuccess(List<BillBean> list);

    void onFails(String msg);
}
