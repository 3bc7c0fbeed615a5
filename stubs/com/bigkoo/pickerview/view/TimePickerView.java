// Stand-in for Android-PickerView's TimePickerView: year, month and day wheels (as setType
// shows them) in a dialog; submit calls OnTimeSelectListener.onTimeSelect with the chosen date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        year = addWheel();
        year.setMinValue(1900);
        year.setMaxValue(2100);
        month = addWheel();
        month.setMinValue(1);
        month.setMaxValue(12);
        day = addWheel();
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        // Only the first three entries of type are read here, while Android-PickerView also shows
        // hour, minute and second wheels for the last three.
        NumberPicker[] wheels = {year, month, day};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        setDate(date);
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (NumberPicker wheel : new NumberPicker[]{year, month, day}) {
            wheel.setWrapSelectorWheel(options.cyclic);
        }
    }

    @Override
    public void returnData() {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        chosen.set(Calendar.YEAR, year.getValue());
        chosen.set(Calendar.MONTH, month.getValue() - 1);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.timeSelectListener != null) {
            // The view argument is always null here, whereas Android-PickerView passes the view
            // that was given to show(View).
            options.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
