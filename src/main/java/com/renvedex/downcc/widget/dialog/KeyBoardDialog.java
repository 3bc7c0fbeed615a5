/*
 * Shows a bottom-anchored, full-width keypad dialog for entering a hidden code before a
 * withdrawal. It also shows the amount, the fee and the amount left after the fee. Keypad events
 * from KeyboardLayout arrive through click, delete and clickOk, which feed PasswordTextView. On
 * OK, the trimmed entry goes to OnInputOkListener, but only if it is not empty. Every dismissal
 * clears both the entered code and the keyboard's count, so a reused instance starts empty.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.util.BigDecimalUtil;
import com.renvedex.downcc.widget.input.KeyboardLayout;
import com.renvedex.downcc.widget.input.PasswordTextView;

public class KeyBoardDialog extends Dialog implements KeyboardLayout.CustomerKeyboardClickListener {

    private OnInputOkListener mListener;
    private Context mContext;
    private KeyboardLayout mKeyboardLayout;
    private PasswordTextView mPasswordTextView;
    private TextView tv_money, tv_fee,tv_money_daozhang;
    private ImageView iv_delete;
    protected String money;
    /**
     * Fee amount as a string. It is shown directly and subtracted from money.
     */
    protected String txsxf;
    private boolean isShowFgPwd;

    public KeyBoardDialog(Context context,String money,String txsxf, OnInputOkListener listener) {
        // Delegates with isShowFgPwd set to false.
        this(context,money,txsxf,listener,false);
    }

    public KeyBoardDialog(Context context,String money,String txsxf, OnInputOkListener listener, boolean isShowFgPwd) {
        super(context, R.style.bottom_alert_dialog);
        mContext = context;
        mListener = listener;
        this.money = money;
        this.txsxf = txsxf;
        this.isShowFgPwd = isShowFgPwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_keyboard);
        // Window settings apply only when a window exists. Otherwise the dialog keeps its style's
        // placement and size.
        if (null != getWindow()) {
            // Full-screen is requested only on API 19 and above. Below that, only the gravity and
            // width change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            getWindow().setGravity(Gravity.BOTTOM);
            // Reads the default display width in pixels. The change takes effect only when
            // setAttributes writes the params back.
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = d.getWidth();// 设置dialog的宽度为当前手机屏幕的宽度
            getWindow().setAttributes(p);
        }
        iv_delete = findViewById(R.id.iv_delete);
        mKeyboardLayout = findViewById(R.id.custom_key_board);
        mPasswordTextView = findViewById(R.id.password_edit_text);
        tv_money = findViewById(R.id.tv_money);
        tv_money_daozhang = findViewById(R.id.tv_money_daozhang);
        tv_fee =  findViewById(R.id.tv_fee);
        // The amount received is money minus txsxf as computed by BigDecimalUtil.sub. The two
        // input strings are shown next to it unformatted, each prefixed with "¥ ".
        tv_money_daozhang.setText("¥ "+BigDecimalUtil.sub(money,txsxf).toString());
        tv_money.setText("¥ "+money);
        tv_fee.setText("¥ "+txsxf);
        mKeyboardLayout.setOnCustomerKeyboardClickListener(this);
        // Runs on every dismissal, whether from the close icon or from a listener calling dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // clear before data when window dismiss
                mPasswordTextView.clearPassword();
                mKeyboardLayout.clearCount();
            }
        });
        // The close icon only dismisses; OnInputOkListener is not notified.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void click(String num) {
        // input number
        mPasswordTextView.addPassword(num);
    }

    @Override
    public void delete() {
        // backspace
        mPasswordTextView.deleteLastPassword();
    }

    @Override
    public void clickOk() {
        // With no listener, or an entry that is empty after trim, nothing happens. Even on success
        // the dialog stays open, and the listener decides whether to dismiss.
        if (mListener != null) {
            String pwd = mPasswordTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(pwd)) {
                mListener.onOk(KeyBoardDialog.this, pwd);
            }
        }
    }

    /**
     * call on input finished listener
     */
    public interface OnInputOkListener {

        /**
         * Receives this dialog and the trimmed, non-empty entered text.
         */
        void onOk(KeyBoardDialog dialog, String input);
    }
}
