/*
 * Callbacks: one RuleBean on success, not a list, or a failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.RuleBean;

public interface IRuleView extends IBaseView {
    void onSuccess(RuleBean response);

    void onFails(String msg);
}
