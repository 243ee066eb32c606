/*
 * Edits the weekly arm schedule and sends it to the device. onCreate binds the views, then
 * readIntentData copies the schedule's 7x6 sections into string-based SectionInfo cells and shows
 * day 0. Only one day's six slots live in the views at a time; they are written back into sections
 * when the user switches day (request 100) and again in save. Child screens pick the shown day
 * (100), the days to copy to (101) and one slot's time range (102). save applies the shown day to
 * the copy targets, parses every cell back into the schedule and runs SetArmScheduleTask.
 * onSaveFinished returns the schedule as the OK result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.telrilor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DateSettingActivity;
import com.mm.android.base.views.WeekdayChooseActivity;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import provider.AppContext;
import app.resources.ArrayRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import task.SetArmScheduleTask;

import java.util.ArrayList;

public class TelriLorConfigPeriodSettingActivity extends BaseMvpActivity implements SetArmScheduleTask.Callback {
    private TextView dateText;
    private View dateLayout;
    private TextView copyText;
    private View copyLayout;
    /**
     * Indexed [day][slot]. enabled holds "1" or "0" and time holds "HH:MM:SS-HH:MM:SS". These
     * cells are the only copy of the days that are not shown.
     */
    private SectionInfo[][] sections = new SectionInfo[7][6];
    private String[] weekNames;
    /**
     * Index of the day now in the views; it starts at 0 and changes only through the request-100
     * result.
     */
    private int currentDay;
    /**
     * Stays null until the copy chooser returns, and is reset to null whenever the shown day
     * changes.
     */
    private ArrayList<Integer> selectedDays;

    /**
     * The four id arrays are indexed by slot 0 to 5 and must keep the length 6 that every slot
     * loop assumes.
     */
    private static final int[] timeLayoutIds = new int[]{
            R.id.detect_time1_layout,
            R.id.detect_time2_layout,
            R.id.detect_time3_layout,
            R.id.detect_time4_layout,
            R.id.detect_time5_layout,
            R.id.detect_time6_layout};
    private static final int[] timeViewIds = new int[]{
            R.id.detect_time1,
            R.id.detect_time2,
            R.id.detect_time3,
            R.id.detect_time4,
            R.id.detect_time5,
            R.id.detect_time6};
    private static final int[] timeTextIds = new int[]{
            R.id.detect_time1_text,
            R.id.detect_time2_text,
            R.id.detect_time3_text,
            R.id.detect_time4_text,
            R.id.detect_time5_text,
            R.id.detect_time6_text};
    private static final int[] timeCheckIds = new int[]{
            R.id.detect_time1_check,
            R.id.detect_time2_check,
            R.id.detect_time3_check,
            R.id.detect_time4_check,
            R.id.detect_time5_check,
            R.id.detect_time6_check};
    private View[] timeLayouts = new View[6];
    private TextView[] timeTexts = new TextView[6];
    private TextView[] timeLabels = new TextView[6];
    private ImageView[] timeSwitches = new ImageView[6];

    private NET_CFG_ARMSCHEDULE_INFO scheduleInfo;
    private TelriLorDevice device;

    /**
     * The tag is the state that save reads, and the selected flag only drives the look.
     * setSwitchState must set the tag before the first click, which showDay does right after
     * initViews.
     */
    private void toggleSwitch(ImageView imageView) {
        if (imageView.getTag().equals("off")) {
            imageView.setTag("on");
            imageView.setSelected(true);
        }
        else {
            imageView.setTag("off");
            imageView.setSelected(false);
        }
    }

    private void readIntentData() {
        this.device = (TelriLorDevice) getIntent().getSerializableExtra("device");
        // fillSections dereferences this schedule, so the "time" extra is required.
        this.scheduleInfo = (NET_CFG_ARMSCHEDULE_INFO) getIntent().getSerializableExtra("time");
        fillSections();
        // showDay needs both sections and weekNames, so it runs only after both are set.
        weekNames = getResources().getStringArray(ArrayRes.week_short);
        this.currentDay = 0;
        this.showDay(currentDay);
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

        findViewById(R.id.title_right_image).setVisibility(View.GONE);

        TextView titleRight = (TextView) findViewById(R.id.title_right_text);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(StringIds.common_save);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        dateText = (TextView) findViewById(R.id.detect_date);

        dateLayout = findViewById(R.id.detect_date_layout);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(currentDay);
            }
        });

        copyText = (TextView) findViewById(R.id.detect_copy);

        copyLayout = findViewById(R.id.detect_copy_layout);
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCopyDays(currentDay);
            }
        });

        for (int i = 0; i < 6; i++) {
            timeLayouts[i] = findViewById(timeLayoutIds[i]);
            timeTexts[i] = (TextView) findViewById(timeViewIds[i]);
            timeLabels[i] = (TextView) findViewById(timeTextIds[i]);
            timeSwitches[i] = (ImageView) findViewById(timeCheckIds[i]);
            timeSwitches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSwitch((ImageView) v);
                }
            });
            // The label's existing text gets the slot number appended, 1 to 6. This runs once per
            // onCreate.
            timeLabels[i].setText(String.valueOf(timeLabels[i].getText()) + " " + (i + 1));

            // A final copy of the loop index lets each listener know its own slot.
            final int slot = i;
            timeLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slot's current text is sent so the time picker opens on the shown range.
                    String time = timeTexts[slot].getText().toString();
                    openTimeSetting(slot, time);
                }
            });
        }
    }

    /**
     * Only copies the stored sections into the views. Edits shown for another day are overwritten
     * unless the views were first written back into sections.
     */
    private void showDay(int day) {
        dateText.setText(weekNames[day]);
        SectionInfo[] sections = this.sections[day];
        for (int i = 0; i < 6; i++) {
            setSwitchState(timeSwitches[i], sections[i].enabled);
            timeTexts[i].setText(sections[i].time);
        }
    }

    private void openTimeSetting(int slotIndex, String time) {
        Intent intent = new Intent();
        intent.setClass(this, DateSettingActivity.class);
        intent.putExtra("index", slotIndex);
        intent.putExtra("time", time);
        // The slot index is sent as "index" and read back under request 102 to find which row to
        // update.
        goToActivityForResult(intent, 102);
    }

    private void chooseDate(int day) {
        Intent intent = new Intent();
        intent.setClass(this, WeekdayChooseActivity.class);
        // The current day is passed as the single preselected day; the choice comes back under
        // request 100 as "channelNum".
        ArrayList<Integer> usefulDays = new ArrayList<Integer>();
        usefulDays.add(day);
        intent.putIntegerArrayListExtra("usefulDays", usefulDays);
        intent.putExtra("type", 1);
        goToActivityForResult(intent, 100);
    }

    private void chooseCopyDays(int day) {
        Intent intent = new Intent();
        intent.setClass(this, WeekdayChooseActivity.class);
        // The chosen copy targets come back under request 101 as "usefulDays".
        intent.putExtra("index", day);
        intent.putExtra("type", 3);
        goToActivityForResult(intent, 101);
    }

    private void fillSections() {
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                SectionInfo sect = new SectionInfo();
                sect.enabled = String.valueOf(scheduleInfo.stuTimeSection[i][j].bEnable);
                // Zero-padded, so begin 8:05:00 and end 23:59:59 give "08:05:00-23:59:59". save
                // splits exactly this shape, so any text put into a slot must match it.
                sect.time = String.format("%02d", scheduleInfo.stuTimeSection[i][j].iBeginHour) + ":" + String.format("%02d", scheduleInfo.stuTimeSection[i][j].iBeginMin) + ":" + String.format("%02d", scheduleInfo.stuTimeSection[i][j].iBeginSec) + "-" +
                           String.format("%02d", scheduleInfo.stuTimeSection[i][j].iEndHour) + ":" + String.format("%02d", scheduleInfo.stuTimeSection[i][j].iEndMin) + ":" + String.format("%02d", scheduleInfo.stuTimeSection[i][j].iEndSec);

                sections[i][j] = sect;
            }
        }
    }

    private void save() {
        // The shown day's views may hold edits that sections does not yet have, so they are
        // written back first.
        SectionInfo[] currentSections = sections[currentDay];
        for (int i = 0; i < 6; i++) {
            if (timeSwitches[i].getTag().equals("on")) {
                currentSections[i].enabled = "1";
            }
            else {
                currentSections[i].enabled = "0";
            }
            currentSections[i].time = timeTexts[i].getText().toString();
        }

        if (selectedDays != null) {
            for (Integer day : selectedDays) {
                // The shown day is the copy source, so it is skipped if it was also picked as a
                // target.
                if (day == currentDay)
                    continue;

                SectionInfo[] sections = this.sections[day];
                for (int i = 0; i < 6; i++) {
                    // Values are copied field by field, so each day keeps its own SectionInfo
                    // objects and days stay independent.
                    sections[i].time = currentSections[i].time;
                    sections[i].enabled = currentSections[i].enabled;
                }

            }
        }

        // All 42 cells are written into the schedule, not only the days that were edited.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                SectionInfo sect = this.sections[i][j];
                scheduleInfo.stuTimeSection[i][j].bEnable = Integer.valueOf(sect.enabled);
                // Splitting "08:05:00-23:59:59" gives begins [08, 05, 00] and ends [23, 59, 59].
                // Integer.valueOf("08") parses as 8.
                String[] beginEnds = sect.time.split("-");
                String[] begins = beginEnds[0].split(":");
                String[] ends = beginEnds[1].split(":");
                scheduleInfo.stuTimeSection[i][j].iBeginHour = Integer.valueOf(begins[0]);
                scheduleInfo.stuTimeSection[i][j].iBeginMin = Integer.valueOf(begins[1]);
                scheduleInfo.stuTimeSection[i][j].iBeginSec = Integer.valueOf(begins[2]);
                scheduleInfo.stuTimeSection[i][j].iEndHour = Integer.valueOf(ends[0]);
                scheduleInfo.stuTimeSection[i][j].iEndMin = Integer.valueOf(ends[1]);
                scheduleInfo.stuTimeSection[i][j].iEndSec = Integer.valueOf(ends[2]);
            }
        }

        // The dialog cannot be cancelled; onSaveFinished hides it.
        showProgressDialog(getString(StringIds.common_msg_wait), false);
        // This activity is passed as the callback that receives the result code.
        new SetArmScheduleTask(device, this, this.scheduleInfo).execute(new String[0]);
    }

    private void setSwitchState(ImageView imageView, String state) {
        if (state.equals("1")) {
            imageView.setTag("on");
            imageView.setSelected(true);
        }
        else {
            imageView.setTag("off");
            imageView.setSelected(false);
        }
    }

    @Override
    public void onSaveFinished(int ret) {
        hideProgressDialog();
        // Code 0 means success: the updated schedule goes back under "time" so the viewer can
        // redraw it. Any other code is turned into a message through AppContext.
        if (ret == 0) {
            Intent intent = new Intent();
            intent.putExtra("time", this.scheduleInfo);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
        else {
            showToastInfo(AppContext.getInstance().getErrorMessage(this, ret, ""), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100: {
                    // The chosen day arrives under "channelNum" and defaults to day 0.
                    int weekDay = data.getIntExtra("channelNum", 0);
                    // The leaving day's views are saved into sections before switching, because
                    // showDay overwrites every slot view.
                    SectionInfo[] shown = sections[currentDay];
                    for (int i = 0; i < 6; i++) {
                        shown[i].enabled = timeSwitches[i].getTag().equals("on") ? "1" : "0";
                        shown[i].time = timeTexts[i].getText().toString();
                    }
                    currentDay = weekDay;
                    dateText.setText(weekNames[weekDay]);
                    // Clears the copy label and selectedDays when the day changes.
                    copyText.setText("");
                    selectedDays = null;
                    showDay(currentDay);
                    break;
                }
                case 101: {
                    // The previous selection is replaced, not merged. It may include the shown
                    // day, which save skips.
                    selectedDays = data.getIntegerArrayListExtra("usefulDays");
                    StringBuffer sb = new StringBuffer();
                    for (Integer iday : selectedDays) {
                        // A selection of [1, 3] shows weekNames[1] and weekNames[3], each followed
                        // by a space.
                        sb.append(weekNames[iday] + " ");
                    }
                    copyText.setText(sb.toString());
                    break;
                }
                case 102: {
                    int slotIndex = data.getIntExtra("index", 0);
                    String time = data.getStringExtra("time");
                    timeTexts[slotIndex].setText(time);
                    // Choosing a time for a slot also switches that slot on.
                    setSwitchState(timeSwitches[slotIndex], "1");
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_telrilor_config_period_setting);
        initViews();
        this.readIntentData();
    }

    /**
     * These lifecycle hooks are left empty; all setup is done directly in onCreate.
     */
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
    protected void initLayout() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new cell starts disabled with no time; fillSections replaces every cell before any is
     * read.
     */
    private static class SectionInfo {
        public String enabled = "0";
        public String time = null;
    }
}
