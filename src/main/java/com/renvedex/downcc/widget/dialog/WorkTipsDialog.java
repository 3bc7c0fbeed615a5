/*
 * Confirms the start of work. It shows a title, name, location and a running clock parsed from one
 * '#'-separated string, and lets the user pick a vehicle from carBeanList. onCreate parses the
 * string, seeds systemTime and starts run, which advances the clock by one second per tick from
 * the supplied time rather than the device time. Choosing a car records its index in mPosition and
 * updates the plate and usage labels. The positive button reports mPosition to the subclass.
 * dismiss stops the clock loop.
 */
package com.renvedex.downcc.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.CarBean;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.TimeUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.pop.CustomCarBelowPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:开始工作提示框
 */

public abstract class WorkTipsDialog extends BaseDialog {
    private static final String TAG = "WorkTipsDialog";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.btn_positive)
    TextView btn_positive;
    private Activity activity;
    /**
     * Split of value: title, name, location and start time, in that order.
     */
    private String[] content;
    private String value;
    /**
     * Distinct plate numbers in first-seen order, rebuilt in onCreate. Only chooseCar2 reads it.
     */
    private List<String> list = new ArrayList<>();
    private List<CarBean> carBeanList;
    /**
     * Index into carBeanList of the chosen car. It stays 0 until a choice is made, so confirming
     * without choosing reports 0.
     */
    private int mPosition;
    /**
     * Milliseconds since the epoch, started from content[3] and increased by 1000 on each tick.
     */
    private long systemTime;

    public WorkTipsDialog(Activity activity, String content, List<CarBean> carBeanList) {
        super(activity);
        this.activity  = activity;
        this.value = content;
        this.carBeanList = carBeanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work);
        ButterKnife.bind(this);
        // value needs at least four '#' segments, the last a time in yyyy-MM-dd HH:mm:ss format.
        // With fewer segments the indexing below throws ArrayIndexOutOfBoundsException.
        content = value.split("#");
        tv_title.setText(content[0]);
        tv_name.setText(content[1]);
        tv_location.setText(content[2]);
        systemTime = TimeUtil.getStringToDate(content[3],"yyyy-MM-dd HH:mm:ss");
        // The first tick runs right away and already adds 1000, so the first displayed time is one
        // second after content[3].
        mHandler.post(run);
        // Clearing first keeps a repeated onCreate from adding duplicates. The contains check
        // removes repeats: plates A, B, A give [A, B].
        list.clear();
        for (int i = 0;i<carBeanList.size();i++){
            if (!list.contains(carBeanList.get(i).getLicensePlateNumber()))
                list.add(carBeanList.get(i).getLicensePlateNumber());
        }
    }

    /**
     * Bound to the constructing thread's Looper, so run updates tv_time on that thread. The
     * override only delegates.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            // Counts from the supplied start time in steps of the posting delay, not from the
            // device clock, so any delay in delivering a tick makes the shown time lag.
            systemTime = systemTime+1000;
            MyLog.i(TAG,"systemTime--"+systemTime);
            tv_time.setText(TimeUtil.getDateToString(systemTime,"HH:mm:ss"));
            mHandler.postDelayed(run,1000);
        }
    };

    @OnClick({R.id.btn_positive, R.id.btn_negative, R.id.rl_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                onPositive(this,mPosition);
                break;
            case R.id.btn_negative:
                onNegative(this);
                break;
            case R.id.rl_car:
                chooseCar();
                break;
        }
    }
    /**
     * Opens a custom popup anchored under rl_car that lists every entry of carBeanList. The popup
     * returns an index into that same list.
     */
    private void chooseCar(){
        CustomCarBelowPopupView carPopupView = (CustomCarBelowPopupView) new XPopup.Builder(activity)
                .atView(rl_car)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(new CustomCarBelowPopupView(activity,carBeanList) {
                    @Override
                    public void onNegative(CustomCarBelowPopupView popupView) {
                        popupView.dismiss();
                    }

                    @Override
                    public void onPositive(CustomCarBelowPopupView popupView, int mPosition) {
                        // An empty plate is rejected with a toast, and the popup stays open.
                        if (TextUtils.isEmpty(WorkTipsDialog.this.carBeanList.get(mPosition).getLicensePlateNumber())){
                            ToastUtil.showShort("请选择车辆");
                            return;
                        }
                        WorkTipsDialog.this.mPosition = mPosition;
                        tv_car.setText(WorkTipsDialog.this.carBeanList.get(mPosition).getLicensePlateNumber());
                        // getIsUse 1 shows "in use"; any other value shows "not in use".
                        tv_state.setText(WorkTipsDialog.this.carBeanList.get(mPosition).getIsUse() == 1 ? "使用中" : "未使用");
                        popupView.dismiss();
                    }
                });
        carPopupView.show();
    }
    /**
     * options1 indexes the deduplicated list but is applied to carBeanList. The two line up only
     * when every plate is distinct. getIsUse values other than 1 or 2 leave tv_state unchanged.
     */
    private void chooseCar2(){
        OptionsPickerView build = new OptionsPickerBuilder(activity,new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mPosition = options1;
                tv_car.setText(carBeanList.get(options1).getLicensePlateNumber());
                switch (carBeanList.get(options1).getIsUse()){
                    case 1:
                        tv_state.setText("使用中");
                        break;
                    case 2:
                        tv_state.setText("未使用");
                        break;
                }
            }
        }).setTitleText("请选择车辆")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
        build.setPicker(list);
        build.show();
    }

    /**
     * data is built in the same order as carBeanList, so position maps straight to a car. As in
     * chooseCar2, only getIsUse 1 and 2 update tv_state.
     */
    private void chooseCar3() {
        String[] data = new String[carBeanList.size()];
        for (int i = 0; i < carBeanList.size(); i++) {
            data[i] = carBeanList.get(i).getLicensePlateNumber();
        }
        new XPopup.Builder(activity)
                .asBottomList("请选择车辆", data,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mPosition = position;
                                tv_car.setText(text);
                                switch (carBeanList.get(position).getIsUse()){
                                    case 1:
                                        tv_state.setText("使用中");
                                        break;
                                    case 2:
                                        tv_state.setText("未使用");
                                        break;
                                }
                            }
                        })
                .show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Removing run ends the self-rescheduling clock. Without it, ticks would keep firing after
        // the dialog closes.
        mHandler.removeCallbacks(run);
    }

    public abstract void onNegative(WorkTipsDialog dialog);

    /**
     * Receives the index into carBeanList, or 0 if no car was chosen.
     */
    public abstract void onPositive(WorkTipsDialog dialog,int mPosition);
}
