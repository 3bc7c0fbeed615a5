package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.ui.view.IGongGaoView;

/**
 * 公告列表 (/home/getAnnouncement), platformType 1 系统 2 企业, 每页 10 条。
 */
public class GongGaoPresenter extends Presenter {
    private IGongGaoView iGongGaoView;

    @Override
    public void attachView(IBaseView view) {
        iGongGaoView = (IGongGaoView) view;
    }

    public void getAnnouncement(int page, int platformType) {
        MainThreadCall.send(mApiService.getAnnouncement(page, platformType, 10), mCompositeSubscription,
                response -> {
                    if (iGongGaoView != null) iGongGaoView.onSuccess(response.getData());
                },
                msg -> {
                    if (iGongGaoView != null) iGongGaoView.onFails(msg);
                });
    }
}
