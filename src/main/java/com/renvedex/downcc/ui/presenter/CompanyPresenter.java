package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.entity.request.CompanyRequest;
import com.renvedex.downcc.ui.view.ICompanyView;

/**
 * 车队: 列表 (/center/companyList)、已加入的车队 (/center/company)、加入和退出。
 */
public class CompanyPresenter extends ViewPresenter<ICompanyView> {

    public void getCompanyList(CompanyRequest request) {
        send(mApiService.getCompanyList(request), response -> view.onListSuccess(response.getData()));
    }

    public void companyInfo() {
        send(mApiService.companyInfo(), response -> view.onCompanyInfoSuccess(response.getData()));
    }

    public void joinCompany(String id) {
        send(mApiService.joinCompany(id), response -> view.onJoinCompanySuccess(response.getData()));
    }

    /**
     * 不带定位 (location 为空时不发送)。
     */
    public void quitCompany(String id) {
        send(mApiService.quitCompany(id, null), response -> view.onQuitCompanySuccess(response.getData()));
    }

    @Override
    protected void onFails(ICompanyView view, String msg) {
        view.onFails(msg);
    }
}
