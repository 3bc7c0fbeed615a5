/*
 * Shows a title plus either plain text or a person/site/serial breakdown taken from one
 * '#'-separated content string, with two buttons that go to abstract callbacks. Which content view
 * appears depends on the type passed to the second constructor. The breakdown layout also starts a
 * live wall-clock display: mHandler runs run right away and run re-posts itself every second.
 * dismiss removes the pending run, which is the only thing that stops that loop. Subclasses decide
 * what happens on each button, including whether the dialog closes.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvedex.downcc.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Function:信息提示框
 */

public abstract class InformationTipsDialog extends BaseDialog {
    @BindView(R.id.btn_positive)
    TextView btn_positive;
    @BindView(R.id.btn_negative)
    TextView btn_negative;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_gongdi)
    TextView tv_gongdi;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private Activity activity;
    private String title;
    private String content;
    /**
     * Only the second constructor sets this. While it is null, onCreate shows neither content
     * view, only the title and buttons.
     */
    private String type;
    /**
     * Only the five-argument constructor sets the button labels. A null or empty label keeps the
     * text from the layout.
     */
    String sureBtnText;
    String cancelBtnText;
    /**
     * Filled with the fourth '#' segment of content in the breakdown branch.
     */
    private String liushuihao;

    /**
     * Leaves type and both button labels null, so only the title is set.
     */
    public InformationTipsDialog(Activity activity, String title, String content) {
        super(activity);
        this.title = title;
        this.activity = activity;
        this.content = content;
    }

    /**
     * The only constructor that sets type, and so the only one that can show content.
     */
    public InformationTipsDialog(Activity activity, String type, String title, String content) {
        super(activity);
        this.title = title;
        this.activity = activity;
        this.content = content;
        this.type = type;
    }

    /**
     * Sets custom button labels but no type, so content itself is never displayed.
     */
    public InformationTipsDialog(Activity activity, String title, String content, String sureBtnText, String cancelBtnText) {
        super(activity);
        this.title = title;
        this.activity = activity;
        this.content = content;
        this.sureBtnText = sureBtnText;
        this.cancelBtnText = cancelBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_information_tips);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout. Called earlier, the fields would stay null.
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(sureBtnText)) {
            btn_positive.setText(sureBtnText);
        }
        if (!TextUtils.isEmpty(cancelBtnText)) {
            btn_negative.setText(cancelBtnText);
        }
        // Content and type must both be non-empty. If either is missing, no content view is made
        // visible.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(type)){
            switch (type){
                // Shows content verbatim, without splitting it.
                case "DOWNLOAD_APP":
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(content);
                    break;
                default:
                    // content format: people#...#site#serial number
                    mHandler.post(run);
                    ll_content.setVisibility(View.VISIBLE);
                    // content needs at least four segments. For example "A#x#Site#07" gives people
                    // A, site Site and serial 07. String.split drops trailing empty pieces, so
                    // "A#x#Site#" yields only three parts and the index 3 throws
                    // ArrayIndexOutOfBoundsException.
                    tv_people.setText(content.split("#")[0]);
                    tv_gongdi.setText(content.split("#")[2]);
                    liushuihao = content.split("#")[3];
                    break;
            }
        }
        tv_title.setText(title);
    }
    /**
     * Created during construction with no Looper argument, so it is bound to the constructing
     * thread's Looper and run executes on that thread. The override only delegates to the
     * superclass.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };
    /**
     * Each tick formats the current device time as yyyy-MM-dd HH:mm:ss and schedules itself again
     * 1000 ms later.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String currentTime = formatter.format(curDate);
            tv_time.setText(currentTime);
            mHandler.postDelayed(run,1000);
        }
    };

    /**
     * Neither button dismisses the dialog here; the subclass callbacks must do it.
     */
    @OnClick({R.id.btn_positive, R.id.btn_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                // Passes the raw content, '#' separators included.
                onPositive(this,content);
                break;
            case R.id.btn_negative:
                onNegative(this);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Without this the self-rescheduling run would keep updating tv_time and keep a reference
        // to this dialog after it closes.
        mHandler.removeCallbacks(run);
    }

    public abstract void onNegative(InformationTipsDialog dialog);

    public abstract void onPositive(InformationTipsDialog dialog,String content);
}
