/*
 * Callbacks for several DaKa requests, with one success method per result type (DaKaEntity,
 * CommonResponse, LoginEntity, a DaKaBean list) and one shared onFails that carries the error
 * message.
 */
package com.renvedex.downcc.ui.activity.home.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.DaKaBean;
import com.renvedex.downcc.entity.response.DaKaEntity;
import com.renvedex.downcc.entity.response.LoginEntity;

import java.util.List;

public interface IDaKaView  extends IBaseView {
    void onDaKaSuccess(DaKaEntity entity);
    void onDownSuccess(CommonResponse commonResponse);
    void onUpSuccess(LoginEntity loginEntity);
    void onDaKaRecordSuccess(List<DaKaBean> beans);
    void onFails(String message);
}
