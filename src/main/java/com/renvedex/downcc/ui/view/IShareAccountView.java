/*
 * Callbacks an implementing view receives, each success handed the whole CommonResponse: a
 * BankCard, a save-or-update result, a ShareAccountInfo list, a ShareAccount, or a TransPay
 * result. TransPay failures have their own onTransPayFail, separate from the general onFails.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.shareaccount.BankCard;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfo;

import java.util.List;

public interface IShareAccountView extends IBaseView {

    void onGetBankCardSuccess(CommonResponse<BankCard> data);

    void onSaveOrUpdateBankCardSuccess(CommonResponse data);

    void onGetShareAccountInfoListSuccess(CommonResponse<List<ShareAccountInfo>> data);

    void onGetShareAccountSuccess(CommonResponse<ShareAccount> data);

    void onTransPaySuccess(CommonResponse data);

    void onFails(String msg);

    void onTransPayFail(String msg);
}
