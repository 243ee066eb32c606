// Stand-in for com.haibin.calendarview.CalendarView (CalendarView library, not served by any
// registry): shows one month, marks the days it is given, moves between months and reports the day
// the user picks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /** Told which day was picked: by a click (isClick true) or by {@link #scrollToCalendar}. */
    public interface OnCalendarSelectListener {
        /** Never called: this stand-in has no date range to leave. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Told the year and month (from 1) shown after a move. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    final Map<String, Calendar> schemes = new HashMap<>();
    Calendar selected;
    private int year;
    private int month;
    private final MonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The month view is the class named by the app:month_view attribute, when the layout gives one
     * (a MonthView subclass with a Context constructor), else a plain one. Today is selected.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(year, month, now.get(java.util.Calendar.DATE));
        String viewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        monthView = viewClass == null ? new PlainMonthView(context) : createMonthView(context, viewClass);
        monthView.owner = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static MonthView createMonthView(Context context, String className) {
        try {
            return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + className + " is no MonthView with a Context constructor", e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Marks the given days, keyed by {@link Calendar#toString()}; replaces the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        monthView.invalidate();
    }

    /** Shows the month before. */
    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /** Shows the month after. */
    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /** Shows the month of the given day (month from 1) and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    void select(Calendar day, boolean isClick) {
        showMonth(day.getYear(), day.getMonth());
        // made again now that its month is shown, so isCurrentMonth is true
        selected = day(day.getYear(), day.getMonth(), day.getDay());
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void showMonth(int year, int month) {
        if (year == this.year && month == this.month) {
            return;
        }
        this.year = year;
        this.month = month;
        monthView.invalidate();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    /** The day in cell index (0 to 41) of the shown month's grid. */
    Calendar dayOfMonthGrid(int index) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DATE, index - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1, first.get(java.util.Calendar.DATE));
    }

    /** The day in column (0 for Sunday) of the selected day's week. */
    Calendar dayOfSelectedWeek(int column) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        day.add(java.util.Calendar.DATE, column - (day.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DATE));
    }

    private Calendar day(int year, int month, int dayOfMonth) {
        java.util.Calendar normal = java.util.Calendar.getInstance();
        normal.clear();
        normal.set(year, month - 1, dayOfMonth);
        Calendar day = new Calendar();
        day.setYear(normal.get(java.util.Calendar.YEAR));
        day.setMonth(normal.get(java.util.Calendar.MONTH) + 1);
        day.setDay(normal.get(java.util.Calendar.DATE));
        day.setCurrentMonth(day.getYear() == this.year && day.getMonth() == this.month);
        java.util.Calendar now = java.util.Calendar.getInstance();
        day.setCurrentDay(day.getYear() == now.get(java.util.Calendar.YEAR)
                && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                && day.getDay() == now.get(java.util.Calendar.DATE));
        return day;
    }

    /** Month view used when the layout names none: a filled circle for the selected day, a dot for marks. */
    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 6f,
                    Math.max(2f, mItemHeight / 12f), mSchemePaint);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f,
                    Math.min(mItemWidth, mItemHeight) / 2.5f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
