/*
 * Callbacks an implementing view receives: add and ZhiDing results arrive as raw CommonResponse,
 * while list and detail results arrive unwrapped as DemandBean values; failures share one message
 * callback.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.DemandBean;

import java.util.List;

public interface IDemandView extends IBaseView {
    void onAddSuccess(CommonResponse response);

    void onListSuccess(List<DemandBean> list);

    void onDetailSuccess(DemandBean demandBean);

    void onZhiDingSuccess(CommonResponse response);

    void onFails(String msg);
}
