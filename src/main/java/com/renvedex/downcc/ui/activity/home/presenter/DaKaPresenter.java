package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.ui.activity.home.view.IDaKaView;
import com.renvedex.downcc.ui.presenter.ViewPresenter;

/**
 * 打卡。这里只有某天的打卡记录 (/center/getCardRecords, date 为 yyyy-MM-dd)。
 */
public class DaKaPresenter extends ViewPresenter<IDaKaView> {

    public void getCardRecords(String date) {
        send(mApiService.getCardRecords(date), response -> view.onDaKaRecordSuccess(response.getData()));
    }

    @Override
    protected void onFails(IDaKaView view, String msg) {
        view.onFails(msg);
    }
}
