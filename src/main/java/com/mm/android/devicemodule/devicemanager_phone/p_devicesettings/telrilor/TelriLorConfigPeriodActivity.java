/*
 * Shows the device's weekly arm schedule as per-day lists of enabled time ranges. onCreate binds
 * the views before loading, because loadSchedule writes into detectView. loadSchedule turns the
 * 7x6 stuTimeSection grid into a map keyed by short weekday names and passes it to detectView. The
 * same method runs on the launching intent at start and on the editor's result intent after a
 * save, so both must carry the schedule under the "time" extra.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.telrilor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_base.views.DetectView;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;

import app.resources.ArrayRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import schedule.TimePoint;
import schedule.TimeRange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Read-only view of the alarm box's weekly arm schedule. The edit button opens
 * TelriLorConfigPeriodSettingActivity, and a saved result redraws this screen.
 */
public class TelriLorConfigPeriodActivity extends BaseActivity {

    /**
     * Assigned in initViews; loadSchedule assumes it is already set.
     */
    private DetectView detectView;
    /**
     * Last loaded schedule; it is passed to the editor unchanged, so it is null there if the
     * launching intent had no "time" extra.
     */
    private NET_CFG_ARMSCHEDULE_INFO scheduleInfo;
    private TelriLorDevice device;
    /**
     * Insertion order follows day index 0 to 6, so the view gets days in the same order as the
     * stuTimeSection rows.
     */
    private LinkedHashMap<String, List<TimeRange>> timesMap;

    private void openPeriodSetting() {
        Intent intent = new Intent();
        intent.setClass(this, TelriLorConfigPeriodSettingActivity.class);
        intent.putExtra("time", scheduleInfo);
        intent.putExtra("device", device);
        // onActivityResult does not check this request code, so any OK result that carries data
        // reloads the schedule.
        startActivityForResult(intent, 0);
    }

    private void loadSchedule(Intent data) {
        // Always read from the launching intent, even when data is the editor's result, so the
        // device stays the one this screen was opened with.
        device = (TelriLorDevice) getIntent().getSerializableExtra("device");
        scheduleInfo = (NET_CFG_ARMSCHEDULE_INFO) data.getSerializableExtra("time");
        // If "time" is missing, nothing is redrawn and timesMap keeps its previous contents.
        if (scheduleInfo != null) {
            // Indexed by day 0 to 6, so the array needs at least seven entries.
            String[] weekDays = getResources().getStringArray(ArrayRes.week_short);
            timesMap = new LinkedHashMap<>();
            for (int day = 0; day < 7; day++) {
                List<TimeRange> dayTimes = new ArrayList<>();
                // A day with no enabled section still gets an entry, mapped to an empty list.
                for (int period = 0; period < 6; period++) {
                    SDK_TSECT section = scheduleInfo.stuTimeSection[day][period];
                    TimeRange time = parseTimeSection(section);
                    if (time != null) {
                        dayTimes.add(time);
                    }
                }
                timesMap.put(weekDays[day], dayTimes);
            }

            detectView.setTimes(timesMap);
        }
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.remote_detect_time);
        ImageView backBtn = (ImageView) findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_btn_back);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView rightBtn = (ImageView) findViewById(R.id.title_right_image);
        rightBtn.setBackgroundResource(R.drawable.title_btn_modify);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPeriodSetting();
            }
        });

        detectView = (DetectView) findViewById(R.id.telrilor_config_period_view);
    }

    private TimeRange parseTimeSection(SDK_TSECT section) {
        // Only the value 1 counts as enabled; 0 or any other value drops the section from the
        // shown list.
        if (section.bEnable != 1)
            return null;

        TimePoint start = new TimePoint(section.iBeginHour, section.iBeginMin, section.iBeginSec);
        TimePoint end = new TimePoint(section.iEndHour, section.iEndMin, section.iEndSec);
        return new TimeRange(start, end);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the shown schedule as it was.
        if (resultCode == RESULT_OK && data != null) {
            loadSchedule(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_telrilor_config_period);
        initViews();
        loadSchedule(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen here and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
