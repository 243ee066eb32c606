/*
 * Builds a white CalendarView capped at the current time and, when the arguments carry a Calendar
 * under "calendar", opens it on that day. A tap on a day turns the picked year, month and day into
 * a new Calendar at midnight. That Calendar goes to the listener set through
 * setDateSelectListener, if there is one. The fragment then pops its parent fragment manager's
 * back stack, so it closes only when it was added as a back-stack entry.
 */
package com.mm.android.phone.cloudstorage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * The day picker over a record list: a month calendar opened at the list's day (the "calendar"
 * argument), up to today. The picked day goes to the listener and the picker closes.
 */
public class RecordCalendarFragment extends Fragment {

    /** Told the day picked. */
    public interface DateSelectListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Null until setDateSelectListener is called; a pick with no listener still closes the picker.
     */
    private DateSelectListener dateSelectListener;

    public static RecordCalendarFragment newInstance(Bundle args) {
        RecordCalendarFragment fragment = new RecordCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CalendarView calendarView = new CalendarView(inflater.getContext());
        calendarView.setBackgroundColor(Color.WHITE);
        // Days after today can't be picked; the cap is read once, when the view is built.
        calendarView.setMaxDate(System.currentTimeMillis());
        // Missing arguments or a missing "calendar" entry leave the calendar on its default date.
        Calendar shown = getArguments() == null ? null : (Calendar) getArguments().getSerializable("calendar");
        if (shown != null) {
            calendarView.setDate(shown.getTimeInMillis());
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() wipes the time fields so the picked day starts at 00:00:00.000 instead
                // of carrying the moment of the tap; month is zero-based as CalendarView reports
                // it, so year, 0, 5 is the fifth of January.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(picked);
                }
                // The pop runs after the listener, so the listener gets the day before the picker
                // leaves.
                getParentFragmentManager().popBackStack();
            }
        });
        return calendarView;
    }
}
