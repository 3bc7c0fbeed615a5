// Stand-in for NCalendar's BaseCalendar (4.x), built in code: a row of weekday names above a
// 6 x 7 grid of the shown month's days (Sunday first; days of the months around it in grey).
// Tapping a day selects it (a day of another month turns to that month) and reports it through
// the OnCalendarChangedListener. In SINGLE_SELECTED mode today is selected at first and is
// reported once the view is attached.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF3F8CFF;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView[] cells = new TextView[42];
    private LocalDate month;
    private LocalDate selected;
    private SelectedModel selectedModel;
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selected = new LocalDate();
        month = selected.withDayOfMonth(1);

        LinearLayout header = newRow();
        for (String name : WEEK) {
            header.addView(newCell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout row = newRow();
            for (int c = 0; c < 7; c++) {
                TextView cell = newCell("");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick((LocalDate) v.getTag());
                    }
                });
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        showMonth();
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        if (selectedModel == SelectedModel.SINGLE_SELECTED) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifyChanged();
                }
            });
        }
    }

    private void onDayClick(LocalDate date) {
        selected = date;
        if (date.getMonthOfYear() != month.getMonthOfYear() || date.getYear() != month.getYear()) {
            month = date.withDayOfMonth(1);
        }
        showMonth();
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onCalendarChange(this, month.getYear(), month.getMonthOfYear(), selected);
        }
    }

    private void showMonth() {
        LocalDate today = new LocalDate();
        // Sunday first: getDayOfWeek() is 1 (Monday) .. 7 (Sunday)
        LocalDate day = month.minusDays(month.getDayOfWeek() % 7);
        for (TextView cell : cells) {
            cell.setTag(day);
            cell.setText(String.valueOf(day.getDayOfMonth()));
            boolean inMonth = day.getMonthOfYear() == month.getMonthOfYear();
            boolean isSelected = day.equals(selected);
            cell.setTypeface(null, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.LTGRAY);
            if (isSelected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
            day = day.plusDays(1);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }
}
