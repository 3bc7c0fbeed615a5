package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.WalleyBean;

/**
 * onSuccess receives one WalleyBean, not a list.
 */
public interface IWalleyView extends IBaseView{
    void onSuccess(WalleyBean walleyBean);

    void onFails(String msg);
}
