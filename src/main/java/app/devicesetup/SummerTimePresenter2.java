/*
 * Holds a summer-time range as month, day, hour and minute fields parsed from "MM-dd HH:mm"
 * strings that arrive in the intent under "from_time" and "to_time". dispatchIntentData parses and
 * shows both strings, and showPicker rebuilds two Date values from the fields for the current year
 * and passes them to the view. setRange only closes the dialog when the two times are far enough
 * apart and does not update the fields. setYear toggles two panel flags, and onDateSet hides a
 * DatePicker's year spinner.
 */
package app.devicesetup;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.mm.android.DMSSVDP.R;
import app.ui.DatePresenter;
import app.ui.TimeSearchView;

public class SummerTimePresenter2<T extends TimeSearchView> extends BasePresenter<T> implements DatePresenter {

    private int startMonth;
    private int startDay;
    private int endMonth;
    private int endDay;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private String fromTime;
    private String toTime;
    private boolean startPanelShown = true;
    private boolean endPanelShown = true;

    public SummerTimePresenter2(T view) {
        super(view);
    }

    private boolean checkTimeGap(String timeStart, String timeEnd) {
        // The gap is an absolute difference, so a reversed range such as "10-22 09:00" to "10-22
        // 08:00" is judged the same as the forward one; a difference of 3600 * 1000 or less shows
        // the rule toast and fails.
        long temp1 = TimeUtils.changeDateToUnix(timeStart);
        long temp2 = TimeUtils.changeDateToUnix(timeEnd);
        long gap = Math.abs(temp2 - temp1);
        if(gap <= 3600 * 1000){
            mView.get().showToastInfo(R.string.cloud_add_device_settings_summertime_rule, 0);
            return false;
        }
        return true;
    }

    private void parseTimeRange(String fromTime, String toTime) {
        //10-22 08:00  10-22 09:00
        String[] fromTemp = fromTime.split(" ");
        String[] fromTemp2 =  fromTemp[0].split("-");
        String[] fromTemp3 =  fromTemp[1].split(":");
        startMonth = Integer.parseInt(fromTemp2[0]);
        startDay = Integer.parseInt(fromTemp2[1]);
        startHour = Integer.parseInt(fromTemp3[0]);
        startMinute = Integer.parseInt(fromTemp3[1]);

        String[] toTemp = toTime.split(" ");
        String[] toTemp2 =  toTemp[0].split("-");
        String[] toTemp3 =  toTemp[1].split(":");
        endMonth = Integer.parseInt(toTemp2[0]);
        endDay = Integer.parseInt(toTemp2[1]);
        endHour = Integer.parseInt(toTemp3[0]);
        endMinute = Integer.parseInt(toTemp3[1]);
    }

    @Override
    public void setRange(String fromTime, String toTime) {
        if (checkTimeGap(fromTime, toTime)) {
            mView.get().hideDialog();
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.fromTime = intent.getStringExtra("from_time");
            this.toTime = intent.getStringExtra("to_time");
            parseTimeRange(fromTime, toTime);
            mView.get().showDate(fromTime);
            mView.get().showError(toTime);
        }
    }

    @Override
    public void setYear(int i) {
        // Index 0 alternates on startPanelShown: the first call sets minute 0 and hour 8 and
        // re-arms the end flag, the next sets minute 8 only. Index 1 mirrors this with
        // endPanelShown, and any other index does nothing.
        if (i == 0) {
            if (startPanelShown) {
                mView.get().setMinute(0);
                mView.get().setHour(8);
                startPanelShown = false;
                endPanelShown = true;
            } else {
                mView.get().setMinute(8);
                startPanelShown = true;
            }

        } else if (i == 1) {
            if (endPanelShown) {
                mView.get().setMinute(8);
                mView.get().setHour(0);
                endPanelShown = false;
                startPanelShown = true;
            } else {
                mView.get().setHour(8);
                endPanelShown = true;
            }
        }
    }

    @Override
    public void showPicker() {
        // The year comes from the calendar and is not parsed, so both times fall in the current
        // year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        //start time
        Date startTime = new Date();
        // Setting day 1 before the month avoids a rollover: on the 31st, setting February directly
        // would roll into March before setDate corrects the day.
        startTime.setDate(1);
        startTime.setMonth(startMonth - 1);
        startTime.setDate(startDay);
        startTime.setHours(startHour);
        startTime.setMinutes(startMinute);
        // The pattern drops year, seconds and milliseconds, which still hold the current time's
        // values in the Date.
        SimpleDateFormat dfStart = new SimpleDateFormat("MM-dd HH:mm");
        String stime = dfStart.format(startTime);
        mView.get().showDate(stime);
        mView.get().showStart(dfStart,startTime,year,startMonth,startDay,startHour,startMinute);

        //end time
        Date endTime = new Date();
        endTime.setDate(1);
        endTime.setMonth(endMonth - 1);
        endTime.setDate(endDay);
        endTime.setHours(endHour);
        endTime.setMinutes(endMinute);
        SimpleDateFormat dfEnd = new SimpleDateFormat("MM-dd HH:mm");
        String endTimeString = dfEnd.format(endTime);
        mView.get().showError(endTimeString);
        mView.get().showEnd(dfEnd,endTime,year,endMonth,endDay,endHour,endMinute);
    }

    @Override
    public void onDateSet(DatePicker datePicker) {
        // hide the picker's year spinner
        int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
        // getIdentifier returns 0 when the platform has no such id, and the picker may also have
        // no view with it, so both cases leave the picker unchanged.
        if(yearSpinnerId != 0) {
            View yearSpinner = datePicker.findViewById(yearSpinnerId);
            if (yearSpinner != null) {
                yearSpinner.setVisibility(View.GONE);
            }
        }
    }
}
