/*
 * Shows a completion reminder whose text comes from one string split on '#': the first part
 * becomes the work type and the second supplies the time. Subclasses decide what the two buttons
 * do, since the click handler passes each button to onPositive or onNegative along with the dialog
 * itself.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvedex.downcc.R;

/**
 * 操作完成提醒
 */
public abstract class WorkSuccessTipsDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_positive)
    TextView btn_positive;
    private String value;
    private String[] content;

    public WorkSuccessTipsDialog(Activity context, String value) {
        super(context);
        this.value = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_success);
        // Binding must follow setContentView so that the bound views exist in the window.
        ButterKnife.bind(this);
        content = value.split("#");
        tv_work_type.setText(content[0]);
        if (content.length > 1) {
            // Shows the token after the first space of the part after '#'. For example,
            // "Repair#day 10:30" shows "Repair" and "10:30", so that part must contain a space.
            tv_time.setText(content[1].split(" ")[1]);
        }
    }

    @OnClick({R.id.btn_positive, R.id.btn_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                onPositive(this);
                break;
            case R.id.btn_negative:
                onNegative(this);
                break;
        }
    }

    public abstract void onNegative(WorkSuccessTipsDialog dialog);

    public abstract void onPositive(WorkSuccessTipsDialog dialog);
}
