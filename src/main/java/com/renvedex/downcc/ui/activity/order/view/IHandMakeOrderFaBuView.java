/*
 * Callback contract for the handmade-order publishing screen. A presenter reports each loaded
 * list, and each finished create, update or lookup, through one of these methods, and reports
 * errors as a message through onFails.
 */
package com.renvedex.downcc.ui.activity.order.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.entity.response.Convoy;
import com.renvedex.downcc.entity.response.ProgramBean;
import com.renvedex.downcc.entity.response.ProjectPartyBean;
import com.renvedex.downcc.entity.response.UninstallPlace;

import java.util.List;

public interface IHandMakeOrderFaBuView extends IBaseView {
    /**
     * Receives a readable message only, so no error code reaches this view.
     */
    void onFails(String msg);

    /**
     * 获取手工单发布列表
     *
     * @param data
     */
    void onGetHandOrderListSuccess(List<HandmadeOrder> data);

    /**
     * 获取工程标号
     *
     * @param data
     */
    void onGetProjectPartySuccess(List<ProjectPartyBean> data);

    /**
     * 获取施工地
     *
     * @param data
     */
    void onGetWorkPlaceSuccess(List<ProgramBean> data);

    /**
     * 获取程距
     *
     * @param data
     */
    void onGetConvoySuccess(List<Convoy> data);

    /**
     * 获取卸货点
     *
     * @param data
     */
    void onGetUninstallPlaceSuccess(List<UninstallPlace> data);

    /**
     * 获取货名列表
     *
     * @param data
     */
    void onCargoSuccess(List<BusinessTypeBean> data);

    /**
     * This method and the three after it take the whole CommonResponse wrapper rather than
     * unwrapped data, unlike the list callbacks above.
     */
    void onCreateHandmadeOrderSuccess(CommonResponse<HandmadeOrder> response);

    void onUpdateHandmadeOrderSuccess(CommonResponse<HandmadeOrder> response);

    void onGetEditorOrderDetail(CommonResponse<HandmadeOrder> response);

    void onGetConstructOrder(CommonResponse<HandmadeOrder> response);
}
