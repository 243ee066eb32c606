package com.mm.android.mobilecommon.widget.calendarlist;

/**
 * The scrolling list of calendar days; screens that show it hear of a tapped day through
 * {@link CalendarItemClick}.
 */
public class CalendarList {

    public interface CalendarItemClick {
        /**
         * @param v        the tapped day's view
         * @param position the day's position in the list
         */
        void onCalendarItemClick(android.view.View v, int position);
    }
}
