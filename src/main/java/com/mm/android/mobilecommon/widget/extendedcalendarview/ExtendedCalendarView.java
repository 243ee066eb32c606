/*
 * Adds nothing to the platform CalendarView. Its only constructor takes attributes, so it is meant
 * to be inflated from layouts.
 */
package com.mm.android.mobilecommon.widget.extendedcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * The month calendar of the calendar popup.
 */
public class ExtendedCalendarView extends CalendarView {

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
