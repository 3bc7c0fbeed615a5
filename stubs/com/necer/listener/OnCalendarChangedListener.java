// Stand-in for NCalendar's OnCalendarChangedListener (4.x): the shown year, month (1-12) and the
// selected date.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
