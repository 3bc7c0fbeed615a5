package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.DemandRequest;
import com.renvedex.downcc.ui.view.IDemandView;

/**
 * 需求单: 列表、详情、置顶, 以及扫码取需求(结果同详情)。
 */
public class DemandPresenter extends BasePresenter<IDemandView> {

    public DemandPresenter(IDemandView view) {
        super(view);
    }

    public void getRequire(DemandRequest request) {
        request(mApiService.getRequire(request), r -> mView.onListSuccess(r.getData()), msg -> mView.onFails(msg));
    }

    public void getRequireDetail(String id) {
        request(mApiService.getRequireDetail(id), r -> mView.onDetailSuccess(r.getData()), msg -> mView.onFails(msg));
    }

    /**
     * @param isTop 0 置顶, 1 取消置顶
     */
    public void requireTop(String requireId, int isTop) {
        request(mApiService.requireTop(requireId, isTop), r -> mView.onZhiDingSuccess(r), msg -> mView.onFails(msg));
    }

    //扫码: 按车牌取需求单
    public void homeScan(String requireId, String licensePlateNumber) {
        request(mApiService.homeScan(requireId, licensePlateNumber), r -> mView.onDetailSuccess(r.getData()), msg -> mView.onFails(msg));
    }
}
