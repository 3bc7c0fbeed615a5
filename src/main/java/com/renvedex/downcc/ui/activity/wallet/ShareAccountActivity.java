/*
 * Shows the balance of a shared wallet and opens its detail list, bank card and withdrawal
 * screens. An account passed in the "data" extra is shown at once. onResume then asks the
 * presenter for the current account and bank card each time the screen comes to the front, and the
 * view callbacks store the replies in shareAccount and bankCard. Pull to refresh re-fetches only
 * the account. The click handler reads those two fields to pick which screen to open, so a tap
 * made before the replies arrive sees whatever state is already held.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.shareaccount.BankCard;
import com.renvedex.downcc.entity.shareaccount.ShareAccount;
import com.renvedex.downcc.entity.shareaccount.ShareAccountInfo;
import com.renvedex.downcc.ui.presenter.ShareAccountPresenter;
import com.renvedex.downcc.ui.view.IShareAccountView;
import com.renvedex.downcc.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 分享钱包
 */


public class ShareAccountActivity extends BaseActivity {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    /**
     * Built by hand in initView, since createPresenter returns null. onResume dereferences it, so
     * it must be set before the first onResume.
     */
    ShareAccountPresenter shareAccountPresenter;


    /**
     * Holds the latest card from onGetBankCardSuccess and is null until that arrives. onClick
     * treats null as no card on file.
     */
    private BankCard bankCard;
    /**
     * Set from the intent extra or from each successful account fetch; updateView reads its
     * amount.
     */
    private ShareAccount shareAccount;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void initView() {
        // A passed-in account lets the balance show before any network reply arrives, and onResume
        // still fetches a fresh copy.
        if (getIntent().hasExtra("data")) {
            shareAccount = (ShareAccount) getIntent().getSerializableExtra("data");
            updateView();
        }
        tv_title.setText("分享钱包");
        // The listener fires only on a user pull, after initView has finished, so the presenter
        // created below exists by the time it runs.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                shareAccountPresenter.getShareAccount();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        // iShareAccountView is a field initializer, so it is already built when passed here, even
        // though it is declared further down the class.
        shareAccountPresenter = new ShareAccountPresenter(iShareAccountView);
        shareAccountPresenter.onCreate();

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_share_account_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the card or withdrawal screens
        // appear without a manual refresh.
        shareAccountPresenter.getShareAccount();
        shareAccountPresenter.getBankCard();
    }

    private IShareAccountView iShareAccountView = new IShareAccountView() {
        @Override
        public void onGetShareAccountSuccess(CommonResponse<ShareAccount> response) {
            // Success also ends the pull-to-refresh animation started by the listener set in
            // initView.
            hideProgress();
            shareAccount = response.getData();
            updateView();
            smartRefreshLayout.finishRefresh();
        }

        @Override
        public void onGetShareAccountInfoListSuccess(CommonResponse<List<ShareAccountInfo>> response) {

        }

        @Override
        public void onTransPaySuccess(CommonResponse response) {

        }

        @Override
        public void onGetBankCardSuccess(CommonResponse<BankCard> response) {
            // The card is only stored, not shown; it decides the card and withdrawal branches of
            // onClick.
            bankCard = response.getData();
        }

        @Override
        public void onSaveOrUpdateBankCardSuccess(CommonResponse response) {

        }

        @Override
        public void onFails(String message) {
            hideProgress();
            ToastUtil.showShort(message);
        }

        @Override
        public void onTransPayFail(String message) {

        }
    };

    /**
     * Assumes shareAccount is non-null; both callers set it just before calling.
     */
    private void updateView() {
        // Rounds the amount to two decimals, e.g. 12.5 shows as "12.50". The default locale is
        // used, so the decimal separator follows the device setting.
        tvMoney.setText(String.format("%.2f", shareAccount.getAmount()));
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Shared by every branch and rebuilt on each tap, so no extras carry over from one tap to the
     * next.
     */
    Intent intent;

    @OnClick({R.id.iv_left, R.id.rlMingXi, R.id.rlCardInfo, R.id.tvTiXian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rlMingXi:
                intent = new Intent(getContext(), ConsumeListActivity.class);
                if (shareAccount != null) {
                    intent.putExtra("data", shareAccount);
                } else {
                    ToastUtil.showShort("账户不存在");
                    return;
                }
                startActivity(intent);
                break;
            case R.id.rlCardInfo:
                intent = new Intent(getContext(), BankCardActivity.class);
                // With no card, the user goes straight to the edit screen with no extras instead
                // of the card view.
                if (bankCard != null) {
                    intent.putExtra("data", bankCard);
                } else {
                    ToastUtil.showShort("请先添加银行卡");
                    intent = new Intent(getContext(), BankCardEditActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.tvTiXian:
                // Withdrawal needs both an account and a card. A missing account stops here with a
                // toast. A missing card swaps in the card edit screen, which then receives neither
                // extra.
                intent = new Intent(getContext(), CashAdvanceActivity.class);
                if (shareAccount != null) {
                    intent.putExtra("data", shareAccount);
                } else {
                    ToastUtil.showShort("账户不存在");
                    return;
                }
                if (bankCard != null) {
                    intent.putExtra("bankCard", bankCard);
                } else {
                    ToastUtil.showShort("请先设置提现银行卡");
                    intent = new Intent(getContext(), BankCardEditActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

}
