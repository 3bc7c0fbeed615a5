/*
 * Four clock-in requests sharing ViewPresenter's send helper. Each success goes to its own
 * IDaKaView callback, and every failure goes to onFails. Only getCardRecords unwraps getData();
 * the other three hand the view the whole response.
 */
package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.ui.activity.home.view.IDaKaView;
import com.renvedex.downcc.ui.presenter.ViewPresenter;

/**
 * 打卡: 某天的打卡记录 (/center/getCardRecords, date 为 yyyy-MM-dd); 首页的今日打卡状态、上班打卡、下班打卡。
 */
public class DaKaPresenter extends ViewPresenter<IDaKaView> {

    public void getCardRecords(String date) {
        send(mApiService.getCardRecords(date), response -> view.onDaKaRecordSuccess(response.getData()));
    }

    //今日打卡状态
    public void getCardRecord() {
        send(mApiService.getCardRecord(), entity -> view.onDaKaSuccess(entity));
    }

    //上班打卡
    public void loadDaKaUp(String location, String vehicleId, String licensePlateNumber) {
        send(mApiService.loadDaKaUp(location, vehicleId, licensePlateNumber), entity -> view.onUpSuccess(entity));
    }

    //下班打卡
    public void loadDaKaDown(String id, String location) {
        // Clock-out sends an id with the location, while clock-in sends vehicle details instead.
        send(mApiService.loadDaKaDown(id, location), response -> view.onDownSuccess(response));
    }

    @Override
    protected void onFails(IDaKaView view, String msg) {
        view.onFails(msg);
    }
}
