/*
 * Callbacks an implementing view receives: a QuanBean, a company result as a plain string, or a
 * failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.QuanBean;

public interface IQuanView extends IBaseView {
    void onSuccess(QuanBean quanBean);

    void onCompanySuccess(String msg);

    void onFails(String msg);
}
