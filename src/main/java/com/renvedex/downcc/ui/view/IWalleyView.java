package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.WalleyBean;

/**
 * onSuccess receives one WalleyBean, not a list, whatever the parameter name.
 */
public interface IWalleyView extends IBaseView{
    void onSuccess(WalleyBean list);

    void onFails(String msg);
}
