/*
 * Date-range popup for lists. The two rows keep the range in start and end; each picker selection
 * writes its own row's field and label. Reset clears both without posting anything, and confirm
 * sends the current pair through EventBus and dismisses. Placement depends only on below: top
 * gravity at full screen width, or centered at the CenterPopupView default width.
 */
package com.renvedex.downcc.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.core.CenterPopupView;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * 列表的日期筛选: 开始/结束日期各一行(点开时间选择器, "yyyy-MM-dd"), 重置清空两行,
 * 确定时发出 TimeEvent("ORDER_TIME", position, start, end, null) 并关闭; 空的一端发 null(不限)。
 * below: 挂在筛选栏下面(费用列表、手工单列表) 为 true, 居中弹出(消费明细) 为 false;
 * 只在 Builder 没有把它挂到 atView 下面时决定它的位置和宽度。
 */
public class CustomBelowPopupView extends CenterPopupView {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * Not read here; carried unchanged into the TimeEvent.
     */
    private Integer position;
    private String start;
    private String end;
    private boolean below;

    private TextView tvStart;
    private TextView tvEnd;

    public CustomBelowPopupView(Context context, Integer position, String begin, String end) {
        this(context, position, begin, end, true);
    }

    public CustomBelowPopupView(Context context, Integer position, String begin, String end, boolean below) {
        super(context);
        this.position = position;
        // Empty strings become null, so the label and the event both treat them as no bound.
        this.start = TextUtils.isEmpty(begin) ? null : begin;
        this.end = TextUtils.isEmpty(end) ? null : end;
        this.below = below;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_custom_below;
    }

    @Override
    protected int getPopupGravity() {
        // below true gives Gravity.TOP at screen width; false gives a centered popup at the
        // default width.
        return below ? Gravity.TOP : Gravity.CENTER;
    }

    @Override
    protected int getPopupWidth() {
        return below ? getResources().getDisplayMetrics().widthPixels : super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        // Shows any initial range passed to the constructor; null leaves the row blank.
        tvStart.setText(start);
        tvEnd.setText(end);
        findViewById(R.id.ll_start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(true);
            }
        });
        findViewById(R.id.ll_end).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(false);
            }
        });
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the fields and labels; nothing is sent until confirm is
                // pressed.
                start = null;
                end = null;
                tvStart.setText(null);
                tvEnd.setText(null);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends each bound as "yyyy-MM-dd" text or as null for an open end.
                EventBus.getDefault().post(new TimeEvent(Constant.ORDER_TIME, position, start, end, null));
                dismiss();
            }
        });
    }

    /**
     * 打开时间选择器, 从该行已选的日期(没有则今天)开始。
     */
    private void chooseDate(final boolean isStart) {
        // The selection callback overwrites only the row that was opened and leaves the other
        // bound as it was; setType shows only the year, month and day wheels.
        TimePickerView picker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String text = TimeUtil.getTimeFormat(date, PATTERN);
                if (isStart) {
                    start = text;
                    tvStart.setText(text);
                } else {
                    end = text;
                    tvEnd.setText(text);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(isStart ? "请选择开始日期" : "请选择结束日期")
                .build();
        String current = isStart ? start : end;
        Calendar calendar = Calendar.getInstance();
        if (current != null) {
            long millis = TimeUtil.getStringToDate(current, PATTERN);
            // getStringToDate returns 0 on a parse failure, so unparseable text leaves the picker
            // on today.
            if (millis != 0) {
                calendar.setTimeInMillis(millis);
            }
        }
        // Set before show, so the wheels open on the chosen day or on today.
        picker.setDate(calendar);
        picker.show();
    }
}
