package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.ui.activity.home.view.IDaKaView;
import com.renvedex.downcc.ui.presenter.MainThreadCall;

/**
 * 打卡。这里只有某天的打卡记录 (/center/getCardRecords, date 为 yyyy-MM-dd)。
 */
public class DaKaPresenter extends Presenter {
    private IDaKaView iDaKaView;

    @Override
    public void attachView(IBaseView view) {
        iDaKaView = (IDaKaView) view;
    }

    public void getCardRecords(String date) {
        MainThreadCall.send(mApiService.getCardRecords(date), mCompositeSubscription,
                response -> {
                    if (iDaKaView != null) iDaKaView.onDaKaRecordSuccess(response.getData());
                },
                msg -> {
                    if (iDaKaView != null) iDaKaView.onFails(msg);
                });
    }
}
