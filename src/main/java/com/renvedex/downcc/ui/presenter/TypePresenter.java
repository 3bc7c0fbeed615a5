/*
 * Loads the business category list through the shared send path, then hands the data to the view
 * or passes the server message to the view's onFails.
 */
package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.ui.view.ITypeView;

/**
 * 商情分类 (/business/getBusinessType → ITypeView.onBusinessSuccess), 失败走 onFails。
 */
public class TypePresenter extends ViewPresenter<ITypeView> {

    //获取商情分类
    public void getBusinessType() {
        send(mApiService.getBusinessType(), r -> view.onBusinessSuccess(r.getData()));
    }

    @Override
    protected void onFails(ITypeView view, String msg) {
        view.onFails(msg);
    }
}
