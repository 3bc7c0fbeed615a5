package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.ui.view.IGongGaoView;

/**
 * 公告列表 (/home/getAnnouncement), platformType 1 系统 2 企业, 每页 10 条。
 */
public class GongGaoPresenter extends ViewPresenter<IGongGaoView> {

    public void getAnnouncement(int page, int platformType) {
        send(mApiService.getAnnouncement(page, platformType, Constant.PAGESIZE), response -> view.onSuccess(response.getData()));
    }

    @Override
    protected void onFails(IGongGaoView view, String msg) {
        view.onFails(msg);
    }
}
