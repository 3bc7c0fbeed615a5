/*
 * Callbacks an implementing view receives: a list of GongGaoBean on success, or an error message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.GongGaoBean;

import java.util.List;

public interface IGongGaoView extends IBaseView {
    void onSuccess(List<GongGaoBean> list);

    void onFails(String msg);
}
