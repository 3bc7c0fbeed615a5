/*
 * Withdrawal password dialog built on KeyBoardDialog. Setters fill the amount, arrival time, fee
 * rate and callback before show. onCreate derives the fee, lets the base build the view, then
 * fills the date line; clickOk forwards the entered password, and clearPasswordText resets the
 * input for another try.
 */
package com.renvedex.downcc.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.util.BigDecimalUtil;
import com.renvedex.downcc.widget.input.KeyboardLayout;
import com.renvedex.downcc.widget.input.PasswordTextView;

import java.math.BigDecimal;

/**
 * 提现密码对话框: 用 KeyBoardDialog 的密码框、数字键盘和金额/手续费/到账金额显示,
 * 金额、到账时间和手续费比例在 show() 之前设置, 输满 6 位后把密码交给 PasswordCallback。
 */
public class PayDialog extends KeyBoardDialog {

    private PasswordCallback passwordCallback;
    private String date;
    /**
     * Fee rate as decimal text, multiplied with money in onCreate.
     */
    private String feeRate;

    public PayDialog(Context context) {
        super(context, "0", "0", null);
    }

    public void setMoney(int money) {
        // Stored as text in the base class's money field, e.g. 500 → "500".
        this.money = String.valueOf(money);
    }

    //到账时间
    public void setDate(String date) {
        this.date = date;
    }

    //提现手续费比例
    public void setFee(String fee) {
        this.feeRate = fee;
    }

    public void setPasswordCallback(PasswordCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 手续费 = 提现金额 × 比例, 保留两位
        txsxf = BigDecimalUtil.mul(money, feeRate).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        // txsxf is assigned before this call, so it already holds the fee while the base onCreate
        // runs. E.g. money 100 at rate 0.006 gives 0.6 → "0.60", and HALF_UP turns 1 × 0.005 into
        // "0.01".
        super.onCreate(savedInstanceState);
        TextView tvDate = findViewById(R.id.tv_date);
        // An unset or empty date shows no label at all.
        tvDate.setText(TextUtils.isEmpty(date) ? "" : "到账时间：" + date);
    }

    @Override
    public void clickOk() {
        PasswordTextView passwordTextView = findViewById(R.id.password_edit_text);
        String password = passwordTextView.getText().toString().trim();
        // Empty or whitespace-only input is ignored, and so is a missing callback.
        if (passwordCallback != null && !TextUtils.isEmpty(password)) {
            passwordCallback.callback(password);
        }
    }

    public void clearPasswordText() {
        PasswordTextView passwordTextView = findViewById(R.id.password_edit_text);
        KeyboardLayout keyboardLayout = findViewById(R.id.custom_key_board);
        // Resets both the shown digits and the keyboard's count, so the keyboard accepts six new
        // digits; the check covers a call made before the layout exists.
        if (passwordTextView != null) {
            passwordTextView.clearPassword();
            keyboardLayout.clearCount();
        }
    }

    public interface PasswordCallback {
        void callback(String password);
    }
}
