/*
 * Lets the user edit the start and end of summer time as month, day, hour and minute. The caller
 * passes both as "MM-dd HH:mm" strings in "from_time" and "to_time". onCreate parses these into
 * the int fields, finds the views, hides the year spinners and puts the time pickers in 24-hour
 * mode. It then binds each date and time picker pair to its own Date, which rewrites a summary
 * text on every change. Tapping a summary row shows that section's pickers and hides the other's.
 * Saving returns the two summary texts as "beginSumTime" and "endSumTime", but only when
 * SummerTimeRuleValidator.validateSummerTime passes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.ui.callback.StringSource;

import app.cloud.summertime.SummerTimeRuleValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 云设备夏令时设置Activity
 */
public class CloudDeviceSumTimeActivity extends BaseMvpActivity implements StringSource, View.OnClickListener {

    private DatePicker fromDatePicker;
    private TimePicker fromTimePicker;
    private DatePicker toDatePicker;
    private TimePicker toTimePicker;
    private RelativeLayout fromLayout;
    private RelativeLayout toLayout;
    private LinearLayout fromDateTimeLayout;
    private LinearLayout toDateTimeLayout;
    private TextView fromDateText;
    private TextView toDateText;
    /**
     * Raw strings from the intent; they are displayed only until setupPickers replaces them with
     * formatted text.
     */
    private String fromTime;
    private String toTime;

    private SummerTimeRuleValidator presenter;
    /**
     * Parsed from the intent; months are 1-based here and are turned into 0-based values for Date
     * and DatePicker.
     */
    private int fromMonth;
    private int fromDay;
    private int fromHour;
    private int fromMinute;
    private int toMonth;
    private int toDay;
    private int toHour;
    private int toMinute;
    /**
     * True means the next tap on that row shows its pickers; false means the next tap hides them.
     */
    private boolean fromExpanded = true;
    private boolean toExpanded = true;

    private void setupPickers() {
        // The current year is passed only because DatePicker needs one; the year spinner is hidden
        // and its value is never read.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        final Date fromDate = new Date();
        // The day is set to 1 before the month so that a lenient Date cannot roll over. On the
        // 31st, setMonth(1) for February would otherwise land in March before setDate corrects the
        // day.
        fromDate.setDate(1);
        // For example, fromMonth 3 becomes month index 2.
        fromDate.setMonth(fromMonth - 1);
        fromDate.setDate(fromDay);
        fromDate.setHours(fromHour);
        fromDate.setMinutes(fromMinute);
        // Uses the same pattern as the incoming strings, so a value round-trips: month 3, day 25,
        // 2:00 formats as "03-25 02:00".
        final SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String fromTimeStr = formatter.format(fromDate);
        fromDateText.setText(fromTimeStr);
        fromDatePicker.init(year, fromMonth - 1, fromDay, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 修改对应的起始时间
                fromDate.setDate(1);
                // The day was reset to 1 just before, for the same rollover reason; monthOfYear
                // from the picker is already 0-based, so it needs no conversion.
                fromDate.setMonth(monthOfYear);
                fromDate.setDate(dayOfMonth);
                String timeStr = formatter.format(fromDate);
                fromDateText.setText(timeStr);
            }

        });
        // The time picker starts at the parsed hour and minute. Its listener changes only the
        // hours and minutes of the shared Date and keeps the day set by the date listener.
        fromTimePicker.setCurrentHour(fromHour);
        fromTimePicker.setCurrentMinute(fromMinute);
        fromTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // 修改对应的起始时间
                fromDate.setHours(hourOfDay);
                fromDate.setMinutes(minute);
                String timeStr = formatter.format(fromDate);
                fromDateText.setText(timeStr);
            }
        });

        // The end-time controls repeat the start-time block with their own Date and formatter, so
        // the two ends share no state.
        final Date toDate = new Date();
        toDate.setDate(1);
        toDate.setMonth(toMonth - 1);
        toDate.setDate(toDay);
        toDate.setHours(toHour);
        toDate.setMinutes(toMinute);
        final SimpleDateFormat toFormatter = new SimpleDateFormat("MM-dd HH:mm");
        String toTime = toFormatter.format(toDate);
        toDateText.setText(toTime);
        toDatePicker.init(year, toMonth - 1, toDay, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 修改对应的结束时间
                toDate.setDate(1);
                toDate.setMonth(monthOfYear);
                toDate.setDate(dayOfMonth);
                String timeStr = toFormatter.format(toDate);
                toDateText.setText(timeStr);
            }

        });

        toTimePicker.setCurrentHour(toHour);
        toTimePicker.setCurrentMinute(toMinute);
        toTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // 修改对应的结束时间
                toDate.setHours(hourOfDay);
                toDate.setMinutes(minute);
                String timeStr = toFormatter.format(toDate);
                toDateText.setText(timeStr);
            }
        });
    }

    /**
     * Looks up the platform's internal "year" view id. getIdentifier gives 0 when no such id
     * exists, and findViewById can give null for picker styles without that spinner; in either
     * case the picker is left unchanged.
     */
    private void hideYearField(DatePicker datePick) {
        Resources resource = Resources.getSystem();
        // 隐藏year
        int yearId = resource.getIdentifier("year", "id", "android");
        if (yearId != 0) {
            View yearSpinner = datePick.findViewById(yearId);
            if (yearSpinner != null) {
                yearSpinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before initViews and setupPickers, which show fromTime and toTime and read the
     * parsed fields.
     */
    private void readIntentTimes() {
        fromTime = getIntent().getStringExtra("from_time");
        toTime = getIntent().getStringExtra("to_time");
        parseTimes(fromTime, toTime);
        presenter = new SummerTimeRuleValidator(this, this);
    }

    private void initViews() {
        fromDateText = (TextView) findViewById(R.id.summer_time_from_date);
        toDateText = (TextView) findViewById(R.id.summer_time_to_date);
        fromDateText.setText(fromTime);
        toDateText.setText(toTime);
        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(StringIds.cloud_add_device_summer_time);
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_back_btn_s);
        titleLeftImage.setOnClickListener(this);
        ImageView titleRightImage = (ImageView) findViewById(R.id.title_right_image);
        titleRightImage.setBackgroundResource(R.drawable.title_save_btn);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        fromLayout = (RelativeLayout) findViewById(R.id.summer_time_from_layout);
        fromLayout.setOnClickListener(this);
        toLayout = (RelativeLayout) findViewById(R.id.summer_time_to_layout);
        toLayout.setOnClickListener(this);
        fromDateTimeLayout = (LinearLayout) findViewById(R.id.from_date_time_Layout);
        toDateTimeLayout = (LinearLayout) findViewById(R.id.to_date_time_Layout);
        fromDatePicker = (DatePicker) findViewById(R.id.from_date_picker);
        fromTimePicker = (TimePicker) findViewById(R.id.from_time_picker);
        toDatePicker = (DatePicker) findViewById(R.id.to_date_picker);
        toTimePicker = (TimePicker) findViewById(R.id.to_time_picker);
    }

    private void configurePickers() {
        hideYearField(fromDatePicker);
        hideYearField(toDatePicker);
        fromTimePicker.setIs24HourView(true);
        toTimePicker.setIs24HourView(true);
    }

    /**
     * Expects "MM-dd HH:mm": "03-25 02:00" gives month 3, day 25, hour 2, minute 0. A null string
     * throws NullPointerException, a missing space, dash or colon throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException, all during
     * onCreate.
     */
    private void parseTimes(String from, String to) {
        String[] fromTimes = from.split(" ");
        String[] fromDates = fromTimes[0].split("-");
        String[] fromTimesAll = fromTimes[1].split(":");
        fromMonth = Integer.parseInt(fromDates[0]);
        fromDay = Integer.parseInt(fromDates[1]);
        fromHour = Integer.parseInt(fromTimesAll[0]);
        fromMinute = Integer.parseInt(fromTimesAll[1]);

        String[] toTimes = to.split(" ");
        String[] toDates = toTimes[0].split("-");
        String[] toTimesAll = toTimes[1].split(":");
        toMonth = Integer.parseInt(toDates[0]);
        toDay = Integer.parseInt(toDates[1]);
        toHour = Integer.parseInt(toTimesAll[0]);
        toMinute = Integer.parseInt(toTimesAll[1]);
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public String getToTime() {
        // The end summary text, which the picker listeners keep in "MM-dd HH:mm" form.
        return toDateText.getText().toString();
    }

    /**
     * Returns the texts as displayed, not the int fields, which are not updated after parsing.
     */
    public void returnResult() {
        Intent cloudConfigIntent = new Intent();
        cloudConfigIntent.putExtra("beginSumTime", fromDateText.getText().toString());
        cloudConfigIntent.putExtra("endSumTime", toDateText.getText().toString());
        setResult(RESULT_OK, cloudConfigIntent);
        finish();
    }

    @Override
    public String getSubtitle() {
        // The start summary text, in the same form as getToTime.
        return fromDateText.getText().toString();
    }

    /**
     * 折叠或展开from/to page界面
     *
     * @param context 上下文
     */
    public void toggleSection(Context context, int categoryId) {
        // Category 0 is the start section and 1 is the end section; any other value does nothing.
        // Showing one section hides the other and sets the other's flag back to true, so the next
        // tap on it opens it again. Closing a section only hides the tapped section.
        switch (categoryId) {
            case 0:
                if (fromExpanded) {
                    fromDateTimeLayout.setVisibility(View.VISIBLE);
                    toDateTimeLayout.setVisibility(View.GONE);
                    fromExpanded = false;
                    toExpanded = true;
                } else {
                    fromDateTimeLayout.setVisibility(View.GONE);
                    fromExpanded = true;
                }
                break;

            case 1:
                if (toExpanded) {
                    fromDateTimeLayout.setVisibility(View.GONE);
                    toDateTimeLayout.setVisibility(View.VISIBLE);
                    toExpanded = false;
                    fromExpanded = true;
                } else {
                    toDateTimeLayout.setVisibility(View.GONE);
                    toExpanded = true;
                }
                break;
        }
    }

    @Override
    public void onItemSelected(String info, int errorCode) {
        // Shows the given message as a toast with its code.
        showToastInfo(info, errorCode);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.title_left_image) {
            closeActivity();

        } else if (viewId == R.id.title_right_image) {
            // When validation fails the screen stays open and nothing is returned.
            if (presenter.validateSummerTime()) {
                returnResult();
            }

        } else if (viewId == R.id.summer_time_from_layout) {
            toggleSection(this, 0);

        } else if (viewId == R.id.summer_time_to_layout) {
            toggleSection(this, 1);
        }

    }

    /**
     * Each helper uses what the one before it set: parsed intent data, then views, then picker
     * settings, then picker bindings, so this order has to stay.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.device_module_device_settings_summer_time);
        super.onCreate(savedInstanceState);
        readIntentTimes();
        initViews();
        configurePickers();
        setupPickers();
    }

    /**
     * Finishes with no result, so the caller keeps its previous times.
     */
    public void closeActivity() {
        finish();
    }
}
