/*
 * Builds, once in the constructor, 30 consecutive days ending with the day of construction, with
 * one tappable label per day in a horizontally scrolling row. Dates and labels are kept in two
 * lists with matching positions. Every way to select a day (a tap, selectLastPosition,
 * setDatePosition) goes through select(), which recolours the labels, updates the month text and
 * scrolls the chosen label into view. Only a tap notifies the listener. The month line stays
 * hidden until setNeedMouthView(true).
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A strip of the last 30 days, oldest first and today last, to pick a day from. With the month
 * view on, the month of the selected day is shown above the strip. A tap on a day selects it and
 * tells the OnDayChangeListener.
 */
public class MessageDateView extends LinearLayout {

    /**
     * A day was tapped: its position in getDateList and its date.
     */
    public interface OnDayChangeListener {
        void onDayChangeClick(int position, Date date);
    }

    private static final int DAYS = 30;

    /**
     * dates and dayViews share the same index for each day.
     */
    private final List<Date> dates = new ArrayList<>();
    private final List<TextView> dayViews = new ArrayList<>();
    private final TextView monthView;
    private final HorizontalScrollView scroll;
    private OnDayChangeListener listener;
    /**
     * Stays -1 until a day is first selected.
     */
    private int selected = -1;

    public MessageDateView(Context context) {
        this(context, null);
    }

    public MessageDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = new TextView(context);
        monthView.setGravity(Gravity.CENTER);
        monthView.setVisibility(GONE);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        // The inner LinearLayout keeps its default horizontal orientation, which lays the days
        // side by side.
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 12 dp of padding converted to pixels, e.g. 36 px at density 3.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        Calendar day = Calendar.getInstance();
        // Starts 29 days back, so after 30 one-day steps the last entry is today.
        day.add(Calendar.DAY_OF_MONTH, -(DAYS - 1));
        for (int i = 0; i < DAYS; i++) {
            // The position is captured as final so that each label's click listener knows its own
            // index.
            final int position = i;
            // getTime yields a separate Date for each entry, and each one keeps the current time
            // of day.
            dates.add(day.getTime());
            TextView view = new TextView(context);
            view.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onDayChangeClick(position, dates.get(position));
                    }
                }
            });
            dayViews.add(view);
            row.addView(view);
            // Calendar carries the step across month and year boundaries.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setDayChangeListener(OnDayChangeListener listener) {
        this.listener = listener;
    }

    public void setNeedMouthView(boolean need) {
        monthView.setVisibility(need ? VISIBLE : GONE);
    }

    public List<Date> getDateList() {
        // Returns the live list, not a copy, so changing it changes what select and the listener
        // see.
        return dates;
    }

    /**
     * Selects today (the last day) and returns its position.
     */
    public int selectLastPosition() {
        // With DAYS = 30, this always selects and returns 29.
        select(dates.size() - 1);
        return selected;
    }

    /**
     * Selects the strip's day that falls on the same calendar day as date, if there is one.
     */
    public void setDatePosition(Date date) {
        Calendar wanted = Calendar.getInstance();
        wanted.setTime(date);
        Calendar day = Calendar.getInstance();
        // Matches on year plus day of year and ignores the time of day; if no day matches, the
        // current selection stays as it was.
        for (int i = 0; i < dates.size(); i++) {
            day.setTime(dates.get(i));
            if (day.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)) {
                select(i);
                return;
            }
        }
    }

    private void select(final int position) {
        // position must be 0..29; a value outside that range throws at dates.get below.
        selected = position;
        for (int i = 0; i < dayViews.size(); i++) {
            dayViews.get(i).setTextColor(i == position ? Color.BLUE : Color.DKGRAY);
            dayViews.get(i).setSelected(i == position);
        }
        // Sets the year and month of the selected date even while monthView is hidden, so the text
        // is already correct when the month view is turned on.
        monthView.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(dates.get(position)));
        // Posting defers the scroll until after layout, so getLeft is valid even when the
        // selection happens before the row has been laid out.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so that the label's left edge sits at the start of the visible area, as
                // far as the row's width allows.
                scroll.smoothScrollTo(dayViews.get(position).getLeft(), 0);
            }
        });
    }
}
