/*
 * Callbacks an implementing view receives for separate outcomes: a BankEntity, a save's
 * CommonResponse, or a RenZhengInfoBean, plus one shared failure callback carrying a message
 * string.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.BankEntity;
import com.renvedex.downcc.entity.response.RenZhengInfoBean;

public interface IBankView extends IBaseView {
    void onSuccess(BankEntity entity);

    void onFails(String msg);

    void onSuccessSave(CommonResponse response);

    void onSuccessRenZheng(RenZhengInfoBean renZhengInfoBean);
}
