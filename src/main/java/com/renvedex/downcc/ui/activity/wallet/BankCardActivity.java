/*
 * Shows the user's bank card summary, or a hint panel when there is none. initView first renders
 * any card passed in the "data" extra, then asks ShareAccountPresenter for the current card. The
 * presenter reports back through iShareAccountView, whose success callback replaces bankCard and
 * calls updateView. Pull-to-refresh and a successful return from BankCardEditActivity (request
 * code 256) repeat the same fetch. bankCard is the state that updateView reads and that is handed
 * to the edit screen.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.tvCardDesc)
    TextView tvCardDesc;
    @BindView(R.id.tvCardBankName)
    TextView tvCardBankName;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llBank)
    View llBank;
    @BindView(R.id.llHint)
    View llHint;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the card from the launching intent until the first server reply overwrites it; null
     * when neither supplied one.
     */
    private BankCard bankCard;
    ShareAccountPresenter shareAccountPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank_card_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no base presenter; this screen creates and drives ShareAccountPresenter itself
        // in initView.
        return null;
    }

    @Override
    public void initView() {
        if (getIntent().hasExtra("data")) {
            bankCard = (BankCard) getIntent().getSerializableExtra("data");
        }
        tv_title.setText("银行卡信息");
        // The listener only dereferences shareAccountPresenter when a pull happens, which comes
        // after the assignment below.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                shareAccountPresenter.getBankCard();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        // iShareAccountView is a field initializer, so it is already set when initView runs.
        shareAccountPresenter = new ShareAccountPresenter(iShareAccountView);
        shareAccountPresenter.onCreate();
        shareAccountPresenter.getBankCard();
        // Renders the intent card, or the hint, immediately rather than waiting for the server
        // reply.
        updateView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    private void updateView() {
        // A card with an empty number counts as no card, so the hint panel is shown instead.
        if (bankCard == null || TextUtils.isEmpty(bankCard.getCardNo())) {
            llBank.setVisibility(View.GONE);
            llHint.setVisibility(View.VISIBLE);
        } else {
            llBank.setVisibility(View.VISIBLE);
            llHint.setVisibility(View.GONE);
            StringBuilder builder = new StringBuilder();
            builder.append("尾号");
            String cardNo = bankCard.getCardNo();
            // Only the last four digits of the card number are shown
            if (cardNo.length() > 4) {
                builder.append(cardNo.substring(
                        cardNo.length() - 4,
                        cardNo.length()));
            } else {
                builder.append(cardNo);
            }
            builder.append(bankCard.getCardType());
            tvCardDesc.setText(builder.toString());
            tvCardBankName.setText(bankCard.getBankName());
        }
    }

    @OnClick({R.id.iv_left, R.id.tvAdd, R.id.llBank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                startActivityForResult(
                        new Intent(
                                getContext(),
                                BankCardEditActivity.class),
                        256);
                break;
            case R.id.llBank:
                Intent intent = new Intent(
                        getContext(),
                        BankCardEditActivity.class);
                // Passes the currently displayed card so the edit screen receives it; adding a
                // card goes through tvAdd with no extra.
                intent.putExtra("data", bankCard);
                startActivityForResult(
                        intent,
                        256);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reload the card after it was added or edited
        if (resultCode == RESULT_OK && requestCode == 256) {
            showProgressCanDis("");
            shareAccountPresenter.getBankCard();
        }
    }

    private IShareAccountView iShareAccountView = new IShareAccountView() {
        // Only getBankCard is called on this screen, so only the bank-card and failure callbacks
        // act.
        @Override
        public void onGetShareAccountSuccess(CommonResponse<ShareAccount> data) {

        }

        @Override
        public void onGetShareAccountInfoListSuccess(CommonResponse<List<ShareAccountInfo>> data) {

        }

        @Override
        public void onGetBankCardSuccess(CommonResponse<BankCard> data) {
            hideProgress();
            // A null payload is accepted and makes updateView show the hint.
            bankCard = data.getData();
            updateView();
            smartRefreshLayout.finishRefresh();
        }

        @Override
        public void onFails(String error) {
            hideProgress();
            // The refresh indicator is finished on failure as well as success; the previously
            // shown card stays on screen.
            smartRefreshLayout.finishRefresh();
            ToastUtil.showShort(error);
        }

        @Override
        public void onSaveOrUpdateBankCardSuccess(CommonResponse data) {

        }

        @Override
        public void onTransPaySuccess(CommonResponse data) {

        }

        @Override
        public void onTransPayFail(String error) {

        }
    };
}
