package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.request.CompanyRequest;
import com.renvedex.downcc.ui.view.ICompanyView;

/**
 * 车队: 列表 (/center/companyList)、已加入的车队 (/center/company)、加入和退出。
 */
public class CompanyPresenter extends Presenter {
    private ICompanyView iCompanyView;

    @Override
    public void attachView(IBaseView view) {
        iCompanyView = (ICompanyView) view;
    }

    public void getCompanyList(CompanyRequest request) {
        MainThreadCall.send(mApiService.getCompanyList(request), mCompositeSubscription,
                response -> {
                    if (iCompanyView != null) iCompanyView.onListSuccess(response.getData());
                },
                this::fail);
    }

    public void companyInfo() {
        MainThreadCall.send(mApiService.companyInfo(), mCompositeSubscription,
                response -> {
                    if (iCompanyView != null) iCompanyView.onCompanyInfoSuccess(response.getData());
                },
                this::fail);
    }

    public void joinCompany(String id) {
        MainThreadCall.send(mApiService.joinCompany(id), mCompositeSubscription,
                response -> {
                    if (iCompanyView != null) iCompanyView.onJoinCompanySuccess(response.getData());
                },
                this::fail);
    }

    /**
     * 不带定位 (location 为空时不发送)。
     */
    public void quitCompany(String id) {
        MainThreadCall.send(mApiService.quitCompany(id, null), mCompositeSubscription,
                response -> {
                    if (iCompanyView != null) iCompanyView.onQuitCompanySuccess(response.getData());
                },
                this::fail);
    }

    private void fail(String msg) {
        if (iCompanyView != null) iCompanyView.onFails(msg);
    }
}
