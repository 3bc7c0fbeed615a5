package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.entity.request.DriverUser;
import com.renvedex.downcc.entity.request.IdAuthParam;
import com.renvedex.downcc.ui.view.IIdAuthView;

/**
 * 身份认证: 查看、修改, 以及首次认证的两步提交。
 */
public class IdAuthPresenter extends ViewPresenter<IIdAuthView> {

    //查看认证信息 (没有时 data 为 null)
    public void showIdAuthentication() {
        send(mApiService.showIdAuthentication(), r -> view.onShowIdAuthenticationSuccess(r.getData()));
    }

    //修改认证信息
    public void updateIdAuthentication(DriverUser driverUser) {
        send(mApiService.updateIdAuthentication(driverUser), r -> view.onUpdateIdAuthenticationSuccess(r.getData()));
    }

    //首次认证第一步: 身份证
    public void idAuthentication(IdAuthParam param) {
        send(mApiService.idAuthentication(param), r -> view.onIdAuthenticationSuccess());
    }

    //首次认证第二步: 驾驶证及从业资格证
    public void idAuthentication2(IdAuthParam param) {
        send(mApiService.idAuthentication2(param), r -> view.onIdAuthentication2Success());
    }

    @Override
    protected void onFails(IIdAuthView view, String msg) {
        view.onFails(msg);
    }
}
