/*
 * Lets the user pick a daily time range on two 24-hour TimePickers and returns it to the caller as
 * text. onCreate applies the window style, builds the views, then initData fills the pickers from
 * the incoming time extra; setupViews has to run first because initData writes into the pickers.
 * On OK the pickers are read, a range whose end is not after its start is refused with a toast,
 * and otherwise the caller's index and the formatted range go back with RESULT_OK.
 */
package com.mm.android.base.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

import java.util.Locale;

import app.common.util.ActivityHelper;

public class DateSettingActivity extends BaseActivity {
    /**
     * Passed in by the caller and returned unchanged, so the caller can tell which range was
     * edited.
     */
    private int index;

    private TimePicker startPicker, endPicker;
    private int startHour, startMinute, endHour, endMinute;

    /**
     * The end must be strictly later on the same day: 08:30 to 08:31 passes, while 08:30 to 08:30
     * and 23:00 to 01:00 fail.
     */
    private boolean isRangeValid() {
        int hourDiff = endHour - startHour;
        int minuteDiff = endMinute - startMinute;

        return hourDiff > 0 || ((hourDiff == 0) && minuteDiff > 0);
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.title_center)).setText(R.string.remote_detect_time);
        ImageView left = (ImageView) findViewById(R.id.title_left_image);
        left.setBackgroundResource(R.drawable.title_btn_back);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        startPicker = (TimePicker) findViewById(R.id.timePicker);
        startPicker.setIs24HourView(true);
        endPicker = (TimePicker) findViewById(R.id.timePicker2);
        endPicker.setIs24HourView(true);
        Button okButton = (Button) findViewById(R.id.date_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared before reading so the values are read after any editing in the
                // pickers' fields ends.
                startPicker.clearFocus();
                endPicker.clearFocus();
                startPicker.invalidate();
                endPicker.invalidate();
                startHour = startPicker.getCurrentHour();
                startMinute = startPicker.getCurrentMinute();
                endHour = endPicker.getCurrentHour();
                endMinute = endPicker.getCurrentMinute();
                if (!isRangeValid()) {
                    showToast(R.string.pb_time_restrict, 0);
                    return;
                }
                Intent intent = new Intent();
                // Start 9:05 and end 17:30 give 09:05:00-17:30:59; Locale.US keeps the digits
                // ASCII whatever the device language.
                String timeRange = String.format(Locale.US, "%02d:%02d:00-%02d:%02d:59", startHour, startMinute, endHour, endMinute);
                intent.putExtra("index", index);
                intent.putExtra("time", timeRange);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    private void setupWindow() {
        ActivityHelper.applyWindowStyle(this);
    }

    private void finishActivity() {
        finish();
    }

    private void initData() {
        try {
            index = getIntent().getIntExtra("index", 0);
            // Expects start and end joined by a dash, each as hour and minute joined by colons;
            // anything after the minute is ignored. A missing or malformed extra throws, which is
            // caught and printed, leaving the pickers at their current values.
            final String[] timeRanges = getIntent().getStringExtra("time").split("-");
            String[] startTimes = timeRanges[0].split(":");
            String[] endTimes = timeRanges[1].split(":");
            startHour = Integer.valueOf(startTimes[0]);
            startMinute = Integer.valueOf(startTimes[1]);
            endHour = Integer.valueOf(endTimes[0]);
            endMinute = Integer.valueOf(endTimes[1]);
            startPicker.setCurrentHour(startHour);
            startPicker.setCurrentMinute(startMinute);
            endPicker.setCurrentHour(endHour);
            endPicker.setCurrentMinute(endMinute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window style is applied before super.onCreate and before the layout is set.
        setupWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_setting);
        setupViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
