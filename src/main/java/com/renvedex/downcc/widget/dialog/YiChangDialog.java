/*
 * Collects how a site job finished. It shows the given situation and remark text and a free-text
 * field, with two completion buttons and a cancel. Each completion button reports a fixed code and
 * the trimmed text to onPositive; cancel goes to onNegative. The dialog never dismisses itself.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvedex.downcc.R;

/**
 * Function:工地完成异常提示框
 */

public abstract class YiChangDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_qingkuang)
    TextView tv_qingkuang;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_wancheng_zhengchang)
    TextView tv_wancheng_zhengchang;
    @BindView(R.id.tv_wancheng_yichang)
    TextView tv_wancheng_yichang;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private Activity activity;
    /**
     * Shown as-is in tv_qingkuang; not read anywhere else.
     */
    private String qingkuang;
    /**
     * Shown as-is in tv_beizhu; not read anywhere else.
     */
    private String beizhu;

    public YiChangDialog(Activity activity, String qingkuang, String beizhu) {
        super(activity);
        this.activity = activity;
        this.qingkuang = qingkuang;
        this.beizhu = beizhu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yichang);
        ButterKnife.bind(this);
        tv_qingkuang.setText(qingkuang);
        tv_beizhu.setText(beizhu);
    }

    /**
     * tv_wancheng_zhengchang reports choice 1 and tv_wancheng_yichang reports choice 2, each with
     * et_desc trimmed. The text may be empty, because it is not checked here.
     */
    @OnClick({R.id.tv_wancheng_zhengchang, R.id.tv_wancheng_yichang, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wancheng_zhengchang:
                onPositive(this, 1,et_desc.getText().toString().trim());
                break;
            case R.id.tv_wancheng_yichang:
                onPositive(this,2,et_desc.getText().toString().trim());
                break;
            case R.id.tv_cancel:
                onNegative(this);
                break;
        }
    }

    /**
     * Called only from tv_cancel.
     */
    public abstract void onNegative(YiChangDialog dialog);

    /**
     * choose is 1 or 2 depending on the completion button. desc is the trimmed input, possibly
     * empty.
     */
    public abstract void onPositive(YiChangDialog dialog,int choose,String desc);
}
