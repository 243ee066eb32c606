/*
 * Holds the whole week's "time" list and edits one day's six entries at a time through six rows,
 * each with a switch and a time text. showDay fills the rows from entries day*6 to day*6+5, and
 * keepDay writes them back, so keepDay must run before day changes or the list is returned. A row
 * tap opens DateSettingActivity with the period and its time, and the weekday row opens
 * WeekdayChooseActivity. Save keeps the shown day and returns the list with RESULT_OK.
 */
package com.mm.android.phone.remoteconfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.WeekdayChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DateSettingActivity;
import com.mm.android.mobilecommon.base.BaseActivity;

import java.util.ArrayList;

/**
 * The weekly periods of an alarm's schedule, one day at a time: six periods a day, each switched
 * on or off, with its begin and end. The "time" extra brings and, on save, takes back the 42
 * periods day by day (Sunday first) as "mask HH:mm:ss-HH:mm:ss"; a mask of 0 is a period
 * switched off.
 */
public class DetectShowActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult tells apart.
     */
    private static final int CHOOSE_DAY = 100, CHOOSE_TIME = 102;
    /**
     * These three arrays are indexed by period 0 to 5 and must keep the same order: row i holds
     * time i and switch i.
     */
    private static final int[] ROW_IDS = {R.id.detect_time1_layout, R.id.detect_time2_layout, R.id.detect_time3_layout,
            R.id.detect_time4_layout, R.id.detect_time5_layout, R.id.detect_time6_layout};
    private static final int[] TIME_IDS = {R.id.detect_time1, R.id.detect_time2, R.id.detect_time3,
            R.id.detect_time4, R.id.detect_time5, R.id.detect_time6};
    private static final int[] SWITCH_IDS = {R.id.detect_time1_check, R.id.detect_time2_check, R.id.detect_time3_check,
            R.id.detect_time4_check, R.id.detect_time5_check, R.id.detect_time6_check};

    /**
     * The list from the intent, edited in place and returned whole by save; it must hold at least
     * 42 entries, each a mask and a time text split by a space.
     */
    private ArrayList<String> times;
    private String[] weekNames;
    /**
     * Index of the shown day, 0 (Sunday) first; it picks the weekNames label and the block of six
     * entries, so day 2 shows entries 12 to 17.
     */
    private int day;
    private final TextView[] timeTexts = new TextView[6];
    private final ImageView[] switches = new ImageView[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_telrilor_config_period_setting);
        times = getIntent().getStringArrayListExtra("time");
        weekNames = getResources().getStringArray(R.array.week_short);
        ((TextView) findViewById(R.id.title_center)).setText(R.string.remote_detect_time);
        findViewById(R.id.title_left_image).setOnClickListener(v -> finish());
        findViewById(R.id.title_right_image).setVisibility(View.GONE);
        TextView save = findViewById(R.id.title_right_text);
        save.setText(R.string.common_save);
        save.setOnClickListener(v -> save());
        findViewById(R.id.detect_copy_layout).setVisibility(View.GONE);
        findViewById(R.id.detect_date_layout).setOnClickListener(v -> chooseDay());
        for (int i = 0; i < 6; i++) {
            final int period = i;
            timeTexts[i] = findViewById(TIME_IDS[i]);
            switches[i] = findViewById(SWITCH_IDS[i]);
            // A tap only flips the switch's selected state; the list changes when keepDay runs.
            switches[i].setOnClickListener(v -> v.setSelected(!v.isSelected()));
            findViewById(ROW_IDS[i]).setOnClickListener(v -> chooseTime(period));
        }
        showDay();
    }

    private void showDay() {
        ((TextView) findViewById(R.id.detect_date)).setText(weekNames[day]);
        for (int i = 0; i < 6; i++) {
            // split(" ") gives the mask at [0] and the time range at [1], so "0 08:00:00-12:00:00"
            // shows the switch off with that range still displayed.
            String[] period = times.get(day * 6 + i).split(" ");
            switches[i].setSelected(!"0".equals(period[0]));
            timeTexts[i].setText(period[1]);
        }
    }

    /** Writes the shown day's periods back into the list; a period kept on keeps its mask. */
    private void keepDay() {
        for (int i = 0; i < 6; i++) {
            // A period that stays on keeps its old nonzero mask. A period switched on from a mask
            // of 0 becomes "1", so "0 08:00:00-12:00:00" turned on is saved as "1
            // 08:00:00-12:00:00". Any period switched off is saved as "0".
            String mask = times.get(day * 6 + i).split(" ")[0];
            if (!switches[i].isSelected()) {
                mask = "0";
            } else if ("0".equals(mask)) {
                mask = "1";
            }
            // The time text is written back as shown, including a time set by the picker.
            times.set(day * 6 + i, mask + " " + timeTexts[i].getText());
        }
    }

    private void chooseDay() {
        Intent intent = new Intent(this, WeekdayChooseActivity.class);
        ArrayList<Integer> shown = new ArrayList<>();
        // Only the shown day is passed as marked.
        shown.add(day);
        intent.putIntegerArrayListExtra("usefulDays", shown);
        intent.putExtra("type", 1);
        goToActivityForResult(intent, CHOOSE_DAY);
    }

    private void chooseTime(int period) {
        Intent intent = new Intent(this, DateSettingActivity.class);
        // The index goes out and comes back in the result, which is how onActivityResult knows
        // which row to update.
        intent.putExtra("index", period);
        intent.putExtra("time", timeTexts[period].getText().toString());
        goToActivityForResult(intent, CHOOSE_TIME);
    }

    private void save() {
        // Without this, edits to the shown day would be lost, because the list holds them only
        // after keepDay.
        keepDay();
        Intent data = new Intent();
        data.putStringArrayListExtra("time", times);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both the rows and the list as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CHOOSE_DAY) {
            // The shown day is written back before day changes; otherwise the new day's entries
            // would overwrite its rows and its edits would be lost. A missing "channelNum" gives
            // day 0.
            keepDay();
            day = data.getIntExtra("channelNum", 0);
            showDay();
        } else if (requestCode == CHOOSE_TIME) {
            // a period given a time is switched on
            int period = data.getIntExtra("index", 0);
            // Only the row on screen is updated; the list takes the new time on the next keepDay.
            timeTexts[period].setText(data.getStringExtra("time"));
            switches[period].setSelected(true);
        }
    }
}
