// Stand-in for NCalendar's SelectedModel: SINGLE_SELECTED keeps one date selected at all
// times, today at first.
package com.necer.enumeration;

public enum SelectedModel {
    SINGLE_SELECTED
}
