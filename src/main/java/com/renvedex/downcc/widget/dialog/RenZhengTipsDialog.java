/*
 * Shows a title and an optional message, with an optional tappable phone line and an optional
 * second button. The phone line opens the system dialer. The two buttons go to abstract callbacks,
 * so subclasses decide the outcome and the dismissal. type selects whether the phone line appears;
 * isleft controls whether the negative button is revealed.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvedex.downcc.R;

/**
 * Function:左右按钮提示框
 */

public abstract class RenZhengTipsDialog extends BaseDialog {
    @BindView(R.id.btn_negative)
    TextView btn_negative;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private Activity activity;
    private String title;
    private String content;
    /**
     * When true, onCreate makes btn_negative visible. There is no else branch, so false keeps the
     * layout's own visibility.
     */
    private boolean isleft;
    /**
     * 0 shows content only. 1 also shows the phone line. Any other value makes tv_content visible
     * without setting its text.
     */
    private int type;
    private String phone;

    public RenZhengTipsDialog(Activity activity, String title, String content, String phone, boolean isleft, int type) {
        super(activity);
        this.title = title;
        this.activity = activity;
        this.content = content;
        this.isleft = isleft;
        this.type = type;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renzheng_tips);
        ButterKnife.bind(this);
        // With empty content, neither the message nor the phone line is shown, whatever type is.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.VISIBLE);
            switch (type) {
                case 0:
                    tv_content.setText(content);
                    break;
                case 1:
                    tv_phone.setVisibility(View.VISIBLE);
                    tv_phone.setText("点击拨打电话："+phone);
                    tv_content.setText(content);
                    break;
            }
        }
        if (isleft)
            btn_negative.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    /**
     * btn_positive has no field but is still wired here through its layout id.
     */
    @OnClick({R.id.btn_positive, R.id.tv_phone, R.id.btn_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                onPositive(this, content);
                break;
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. It is reachable only when type 1 has made tv_phone visible.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                activity.startActivity(intent);
                break;
            case R.id.btn_negative:
                onNegative(this);
                break;
        }
    }

    /**
     * Called from the negative button, which is visible only when isleft was true.
     */
    public abstract void onNegative(RenZhengTipsDialog dialog);

    /**
     * Receives the same content string that was passed to the constructor.
     */
    public abstract void onPositive(RenZhengTipsDialog dialog, String content);
}
