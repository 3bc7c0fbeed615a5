/*
 * Callbacks for separate operations: a CompanyBean list, join and quit results typed only as
 * Object, a single CompanyBean, and one shared failure message.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.CompanyBean;

import java.util.List;

public interface ICompanyView extends IBaseView {
    void onListSuccess(List<CompanyBean> list);

    void onJoinCompanySuccess(Object object);

    void onQuitCompanySuccess(Object object);

    void onCompanyInfoSuccess(CompanyBean companyBean);

    void onFails(String msg);
}
