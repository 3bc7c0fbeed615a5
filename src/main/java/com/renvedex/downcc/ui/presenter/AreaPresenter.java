package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.ui.view.IAreaView;

/**
 * 省市区 (/business/getRegion → IAreaView.onSuccess), 失败走 onFails。
 */
public class AreaPresenter extends ViewPresenter<IAreaView> {

    //获取省市区
    public void getRegion() {
        send(mApiService.getRegion(), r -> view.onSuccess(r.getData()));
    }

    @Override
    protected void onFails(IAreaView view, String msg) {
        view.onFails(msg);
    }
}
