/*
 * Edits one daily time window, passed in the "time" extra together with an "index" extra, using
 * two 24-hour pickers. The four MVP hooks are left empty, and onCreate sets the layout and views
 * itself. setupViews must run before readIntentTimes because the pickers have to be found before
 * their values are set. On confirm, a window that ends after it starts is returned with RESULT_OK,
 * and the back button finishes without setting a result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.Locale;

public class DateSettingActivity extends BaseMvpActivity {
    private TimePicker startPicker;

    private TimePicker endPicker;
    // 开始时间
    private int startHour;
    private int startMinute;
    // 结束时间
    private int endHour;
    private int endMinute;
    private int index;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the AppContext singleton is prepared before the base
        // activity's own setup.
        prepareEnvironment();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_date_setting);
        setupViews();
        readIntentTimes();

    }

    /**
     * 设置start_end时间默认值
     */
    private void readIntentTimes() {
        // For example, "08:30:00-17:45:59" splits on '-' and then ':' into a start of 8:30 and an
        // end of 17:45, with seconds ignored. Any failure, such as a missing extra or a short
        // string, is only printed, leaving the fields and pickers at their defaults.
        try {
            index = getIntent().getIntExtra("index", 0);
            String timeStr = getIntent().getStringExtra("time");
            String[] iTimes = timeStr.split("-");
            String[] startTimes = iTimes[0].split(":");
            String[] endTimes = iTimes[1].split(":");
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

    /**
     * The end must be strictly later on the same day: 10:30-10:30 fails, 10:30-10:31 passes, and
     * 22:00-02:00 fails because hourSpan is -20.
     */
    private boolean isRangeValid() {
        int hourSpan = endHour - startHour;
        int minuteSpan = endMinute - startMinute;
        return hourSpan > 0 || (hourSpan == 0 && minuteSpan > 0);
    }

    /**
     * 初始化标题和设置按钮
     */
    private void setupViews() {
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.remote_detect_time);
        ImageView imgBtn = (ImageView) findViewById(R.id.title_left_image);
        imgBtn.setBackgroundResource(R.drawable.title_btn_back);

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        startPicker = (TimePicker) findViewById(R.id.timePicker);
        startPicker.setIs24HourView(true);

        endPicker = (TimePicker) findViewById(R.id.timePicker2);
        endPicker.setIs24HourView(true);
        Button confirmBtn = (Button) findViewById(R.id.date_ok);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared from both pickers first, so an entry still in an edit field is
                // taken into the values read below.
                startPicker.clearFocus();
                endPicker.clearFocus();
                startPicker.invalidate();
                endPicker.invalidate();

                startHour = startPicker.getCurrentHour();
                startMinute = startPicker.getCurrentMinute();
                endHour = endPicker.getCurrentHour();
                endMinute = endPicker.getCurrentMinute();

                if (!isRangeValid()) {
                    showToastInfo(StringIds.pb_time_restrict, Toast.LENGTH_SHORT);
                    return;
                }

                Intent data = new Intent();
                // Start seconds are fixed at 00 and end seconds at 59, so 8:05 to 17:45 gives
                // "08:05:00-17:45:59". Locale.US keeps the digits ASCII.
                String result = String.format(Locale.US, "%02d:%02d:00-%02d:%02d:59", startHour, startMinute, endHour, endMinute);
                // The index is echoed back unchanged so the caller can tell which window was
                // edited.
                data.putExtra("index", index);
                data.putExtra("time", result);
                setResult(RESULT_OK, data);
                closeActivity();
            }
        });
    }

    private void prepareEnvironment() {
        AppContext.getInstance().prepare();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void closeActivity() {
        finish();
    }
}
