/*
 * Callbacks an implementing view receives: a PriOrderBean through either onWxSuccess or
 * onZFBSuccess, or a failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.PriOrderBean;

public interface IPriOrderView extends IBaseView {
    void onWxSuccess(PriOrderBean priOrderBean);

    void onZFBSuccess(PriOrderBean priOrderBean);

    void onFails(String msg);
}
