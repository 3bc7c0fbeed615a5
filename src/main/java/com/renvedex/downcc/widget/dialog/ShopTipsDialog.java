/*
 * Tells the user that withdrawal needs either identity verification or a bound bank card. It picks
 * the message and button text from type. The action button hands that type to onOperate so the
 * subclass can route accordingly; the close icon just dismisses.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;

/**
 * Function:区分提现：认证个人信息｜绑定银行卡提示框
 */

public abstract class ShopTipsDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.stv_operate)
    SuperTextView stv_operate;
    private Activity activity;
    private String title;
    private int type;//0：去认证；1：去绑卡

    public ShopTipsDialog(Activity activity, String title, int type) {
        super(activity);
        this.title = title;
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_shop);
        ButterKnife.bind(this);
        tv_title.setText(title);
        // Any type other than 0 or 1 leaves the description and button with their layout text.
        switch (type) {
            case 0:
                tv_desc.setText("认证个人信息后才能提现哦～");
                stv_operate.setText("去认证");
                break;
            case 1:
                tv_desc.setText("绑定银行卡后才能提现哦～");
                stv_operate.setText("去绑卡");
                break;
        }
    }

    /**
     * iv_delete has no field; it is bound by id only for this click handling.
     */
    @OnClick({R.id.stv_operate, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_operate:
                // Does not dismiss the dialog; the subclass receives the type and handles closing.
                onOperate(this, type);
                break;
            case R.id.iv_delete:
                dismiss();
                break;
        }
    }

    /**
     * type is the same 0 (verify) or 1 (bind card) value given to the constructor.
     */
    public abstract void onOperate(ShopTipsDialog dialog, int type);

}
