/*
 * Callbacks an implementing view receives: a list of ExceptionTypeBean on success, or a failure
 * message string.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.ExceptionTypeBean;

import java.util.List;

public interface IExceptionTypeView extends IBaseView {
    void onSuccess(List<ExceptionTypeBean> list);

    void onFails(String msg);
}
