/*
 * Lets the user withdraw a whole-number amount from the shared account balance to a bank card. The
 * account and card come first from the launching intent and are then fetched again through
 * ShareAccountPresenter. The presenter's replies land in the anonymous IShareAccountView below,
 * which redraws the balance and card line through updateView. Tapping the submit button checks the
 * amount and opens a PayDialog for the password. The password callback sends the withdrawal
 * through transPay, and the reply either refreshes the balance and resets the form or clears the
 * password for another try.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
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
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.dialog.PayDialog;

import java.util.List;

public class CashAdvanceActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tvYuE)
    TextView tvYuE;


    @BindView(R.id.tvCardBankName)
    TextView tvCardBankName;
    @BindView(R.id.tvCardDesc)
    TextView tvCardDesc;
    @BindView(R.id.et)
    EditText etMoney;
    /**
     * Both start from intent extras and are replaced whenever the presenter returns fresh copies;
     * either stays null if its extra is absent and no reply has come yet.
     */
    private ShareAccount shareAccount;
    private BankCard bankCard;

    /**
     * Only one pay dialog is kept; a new submit click dismisses the old one before creating
     * another.
     */
    private PayDialog payDialog;

    /**
     * Built in initView with the anonymous view below, not through createPresenter, which returns
     * null here.
     */
    ShareAccountPresenter shareAccountPresenter;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cash_advance_layout;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        // The extras give an immediate first render; the presenter calls just after fetch current
        // values that overwrite them.
        if (getIntent().hasExtra("data")) {
            shareAccount = (ShareAccount) getIntent().getSerializableExtra("data");
        }
        if (getIntent().hasExtra("bankCard")) {
            bankCard = (BankCard) getIntent().getSerializableExtra("bankCard");
        }
        updateView();

        tv_title.setText("提现");
        // iShareAccountView is set by a field initializer, so it already exists when initView runs
        // and can be handed to the presenter.
        shareAccountPresenter = new ShareAccountPresenter(iShareAccountView);
        shareAccountPresenter.onCreate();
        shareAccountPresenter.getShareAccount();
        shareAccountPresenter.getBankCard();
    }

    @Override
    public void initData() {

    }

    /**
     * Redraws only the parts whose source is non-null, so it can run after either reply arrives on
     * its own.
     */
    private void updateView() {
        if (bankCard != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("尾号");
            String cardNo = bankCard.getCardNo();
            // 只显示卡号后四位
            if (cardNo.length() > 4) {
                stringBuilder.append(cardNo.substring(cardNo.length() - 4, cardNo.length()));
            } else {
                stringBuilder.append(cardNo);
            }
            // For card number 6222021234567890 the substring is 7890, so the text becomes 尾号7890
            // followed by the card type.
            stringBuilder.append(bankCard.getCardType());
            tvCardDesc.setText(stringBuilder.toString());
            tvCardBankName.setText(bankCard.getBankName());
        }
        if (shareAccount != null) {
            // The balance is shown with two decimals, e.g. 1234.5 becomes 1234.50.
            tvYuE.setText("可提现余额" + String.format("%.2f", shareAccount.getAmount()) + "元");
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn:
                try {
                    // Only whole numbers parse; empty text or input such as 12.5 throws
                    // NumberFormatException, which the catch below turns into a toast.
                    final int money = Integer.parseInt(etMoney.getText().toString().trim());
                    if (money == 0) {
                        ToastUtil.showShort("输入提现金额");
                        return;
                    }
                    // Writes back the normalized number, e.g. 0050 becomes 50, because transPay
                    // later sends the field's text rather than this int.
                    etMoney.setText(""+money);
                    if (money > shareAccount.getAmount()) {
                        ToastUtil.showShort("提现金额不能大于账户余额");
                        return;
                    }
                    // Dismissing before reassigning keeps the previous dialog from staying on
                    // screen with no reference to it.
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                    payDialog = new PayDialog(getContext());
                    payDialog.setMoney(money);
                    payDialog.setDate(bankCard.getReceivingDate());
                    payDialog.setFee(bankCard.getDrawFee());
                    payDialog.show();
                    // The callback is set after show; whatever password the dialog returns goes
                    // straight to transPay.
                    payDialog.setPasswordCallback(new PayDialog.PasswordCallback() {
                        @Override
                        public void callback(String password) {
                            transPay(password);
                        }
                    });
                    payDialog.clearPasswordText();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("输入的提现金额不符合规则");
                }
                break;
        }
    }

    private void transPay(String password) {
        // Only a masked placeholder is logged, never the password itself.
        MyLog.e(TAG, "提现密码：******");
        showProgressCanDis("正在提现");
        shareAccountPresenter.transPay(etMoney.getText().toString(), "" + shareAccount.getId(), password);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private IShareAccountView iShareAccountView = new IShareAccountView() {
        @Override
        public void onGetShareAccountSuccess(CommonResponse<ShareAccount> response) {
            shareAccount = response.getData();
            updateView();
        }

        @Override
        public void onGetShareAccountInfoListSuccess(CommonResponse<List<ShareAccountInfo>> response) {

        }

        @Override
        public void onGetBankCardSuccess(CommonResponse<BankCard> response) {
            bankCard = response.getData();
            updateView();
        }

        @Override
        public void onSaveOrUpdateBankCardSuccess(CommonResponse response) {


        }

        @Override
        public void onTransPaySuccess(CommonResponse response) {
            showProgress(response.getMsg());
            hideProgress();
            // Refetching the account makes onGetShareAccountSuccess redraw the reduced balance;
            // the dialog is then closed, the amount cleared and the server message shown.
            shareAccountPresenter.getShareAccount();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            etMoney.setText("");


            new AlertDialog.Builder(CashAdvanceActivity.this).setTitle("温馨提示").setMessage(response.getMsg())
                    .setPositiveButton("确定", null).show();
        }

        @Override
        public void onTransPayFail(String message) {
            // The pay dialog stays open with its password cleared so the user can type it again.
            if (payDialog != null) {
                payDialog.clearPasswordText();
            }
            hideProgress();
            ToastUtil.showShort(message);

        }

        @Override
        public void onFails(String message) {
            // Closes any spinner and shows the message; the form and dialog are left as they are.
            hideProgress();
            ToastUtil.showShort(message);
        }
    };
}
