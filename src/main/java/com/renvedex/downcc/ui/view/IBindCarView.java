/*
 * Callbacks an implementing view receives: the raw CommonResponse on success, or an error message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;

public interface IBindCarView extends IBaseView {
    void onSuccess(CommonResponse response);

    void onFails(String msg);
}
