/*
 * Callbacks an implementing view receives, each success handed the whole typed CommonResponse
 * rather than its unwrapped payload: a Cost list, a created, updated or fetched Cost, a CostType
 * list, and one failure message string shared by all.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.Cost;
import com.renvedex.downcc.entity.response.CostType;

import java.util.List;

public interface ICostView extends IBaseView{

    void onGetCostSuccess(CommonResponse<List<Cost>>response);

    void onCreateCostSuccess(CommonResponse<Cost> response);

    void onUpdateCostSuccess(CommonResponse<Cost> response);

    void onGetEditorCostDetaillSuccess(CommonResponse<Cost> response);

    void onFails(String msg);

    void onGetCostDetailSuccess(CommonResponse<Cost> response);

    void onGetCostTypeList(CommonResponse<List<CostType>>list);
}
