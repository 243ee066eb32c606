/*
 * Edits the begin and end of a summer time range, with a date picker and a 24-hour time picker for
 * each end. SummerTimePresenter2 reads the launching intent and receives both date pickers. It
 * seeds each side through showStart and showEnd with a formatter and a Date, and each picker
 * change writes the formatted Date into fromDateText or toDateText. Row taps call setYear with 0
 * for begin or 1 for end, while setMinute and setHour take a visibility for the begin and end
 * picker blocks. Save passes both label texts to setRange, and hideDialog returns them as
 * beginSumTime and endSumTime with RESULT_OK.
 */
package com.mm.android.deviceaddphone.p_timezone;

import app.devicesetup.SummerTimePresenter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.ui.DatePresenter;
import app.ui.TimeSearchView;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeZoneSumTimeActivity<T extends DatePresenter> extends BaseMvpActivity<T>
        implements TimeSearchView, View.OnClickListener {
    /**
     * Begin label; its text, not the picker state, is what save and hideDialog use.
     */
    private TextView fromDateText;
    /**
     * End label, filled by showError.
     */
    private TextView toDateText;
    private RelativeLayout fromLayout;
    private RelativeLayout toLayout;
    private DatePicker fromDatePicker;
    private TimePicker fromTimePicker;
    private DatePicker toDatePicker;
    private TimePicker toTimePicker;
    /**
     * Holds the begin pickers; setMinute shows or hides it.
     */
    private LinearLayout fromTimeLayout;
    /**
     * Holds the end pickers; setHour shows or hides it.
     */
    private LinearLayout toTimeLayout;


    @Override
    protected void initLayout() {
        setContentView(R.layout.device_settings_summer_time_phone);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SummerTimePresenter2<>(this);
    }

    @Override
    protected void initView() {
        fromDateText = (TextView) findViewById(R.id.summer_time_from_date);
        toDateText = (TextView) findViewById(R.id.summer_time_to_date);

        ((TextView) findViewById(R.id.title_center)).setText(StringRes2.cloud_add_device_summer_time);

        ImageView backView = (ImageView) findViewById(R.id.title_left_image);
        backView.setBackgroundResource(R.drawable.title_btn_back);
        backView.setOnClickListener(this);

        ImageView save = (ImageView) findViewById(R.id.title_right_image);
        save.setBackgroundResource(R.drawable.title_save_btn);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);

        fromLayout = (RelativeLayout) findViewById(R.id.summer_time_from_layout);
        fromLayout.setOnClickListener(this);

        toLayout = (RelativeLayout) findViewById(R.id.summer_time_to_layout);
        toLayout.setOnClickListener(this);

        fromTimeLayout = (LinearLayout) findViewById(R.id.from_date_time_Layout);
        toTimeLayout = (LinearLayout) findViewById(R.id.to_date_time_Layout);

        fromDatePicker = (DatePicker) findViewById(R.id.from_date_picker);
        fromTimePicker = (TimePicker) findViewById(R.id.from_time_picker);

        toDatePicker = (DatePicker) findViewById(R.id.to_date_picker);
        toTimePicker = (TimePicker) findViewById(R.id.to_time_picker);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());

        setupPickers();
        // The pickers are set up after the presenter has the intent data and before showPicker
        // runs.
        mPresenter.showPicker();

    }

    /**
     * Both date pickers go to the presenter's onDateSet, and both time pickers use 24-hour mode,
     * so hours run from 0 to 23.
     */
    private void setupPickers() {
        mPresenter.onDateSet(fromDatePicker);
        mPresenter.onDateSet(toDatePicker);
        fromTimePicker.setIs24HourView(true);
        toTimePicker.setIs24HourView(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();

        } else if (id == R.id.title_right_image) {
            // The range is taken from the label texts, so only the values the picker listeners
            // have already written to the labels are saved.
            mPresenter.setRange(fromDateText.getText().toString(), toDateText.getText().toString());

        } else if (id == R.id.summer_time_from_layout) {
            // 0 stands for the begin row and 1 for the end row.
            mPresenter.setYear(0);

        } else if (id == R.id.summer_time_to_layout) {
            mPresenter.setYear(1);

        }
    }

    @Override
    public void setHour(int visibility) {
        // Applies the given View visibility to the end pickers block.
        toTimeLayout.setVisibility(visibility);
    }

    @Override
    public void setMinute(int visibility) {
        fromTimeLayout.setVisibility(visibility);
    }

    @Override
    public void showStart(final SimpleDateFormat formatter, final Date date, int year, int month, int day, int hour, int minute) {
        // The month arrives 1-based and DatePicker counts from 0, so March (3) becomes 2; the
        // decrement changes only this parameter.
        fromDatePicker.init(year, --month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The day is set to 1 before the month so that a long month does not roll over:
                // from Jan 31, setting February first gives Feb 31, which Date turns into early
                // March, while setting day 1 first keeps February before the real day is applied.
                date.setDate(1);
                date.setMonth(monthOfYear);
                date.setDate(dayOfMonth);
                String text = formatter.format(date);
                showDate(text);
            }
        });

        fromTimePicker.setCurrentHour(hour);
        fromTimePicker.setCurrentMinute(minute);
        fromTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute go into the same Date that the date listener edits, so the label
                // text includes both the date and the time edits.
                date.setHours(hourOfDay);
                date.setMinutes(minute);
                String text = formatter.format(date);
                showDate(text);
            }
        });

    }

    @Override
    public void showDate(String date) {
        fromDateText.setText(date);
    }

    @Override
    public void showEnd(final SimpleDateFormat formatter, final Date date, int year, int month, int day, int hour, int minute) {
        // This mirrors showStart for the end side, with labels written through showError.
        toDatePicker.init(year, --month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                date.setDate(1);
                date.setMonth(monthOfYear);
                date.setDate(dayOfMonth);
                String text = formatter.format(date);
                showError(text);
            }
        });

        toTimePicker.setCurrentHour(hour);
        toTimePicker.setCurrentMinute(minute);
        toTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                date.setHours(hourOfDay);
                date.setMinutes(minute);
                String text = formatter.format(date);
                showError(text);
            }
        });

    }

    @Override
    public void showError(String date) {
        // showError is the end-side counterpart of showDate and writes toDateText.
        toDateText.setText(date);
    }

    @Override
    public void hideDialog() {
        // The extras use the keys TimeZoneConfigActivity reads for request 160; no
        // summer_time_type extra is included.
        Intent data = new Intent();
        data.putExtra("beginSumTime", fromDateText.getText().toString());
        data.putExtra("endSumTime", toDateText.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
