/*
 * Builds two 24-hour time pickers and, only when adding, a row of seven day check boxes. On save
 * it formats the pickers into one period string, posts it on the default EventBus and closes. The
 * receiving side tells the two cases apart by event type: an add carries the shown day and the
 * indices of the checked days, and an edit carries the list position.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import device.config.ChannelDescriptor;
import device.config.ChannelValues;

/**
 * Edits one light-on period "HH:mm - HH:mm" of the weekly schedule (ScheduleTimeListActivity). A new
 * period ("add_new_item") is added to the days checked, the day shown ("week_position") checked at
 * first, and goes back as a ChannelValues event; an edited one ("time" at "Position") goes back as a
 * ChannelDescriptor event with the new text.
 */
public class ScheduleTimeSettingActivity extends BaseActivity {
    private TimePicker beginPicker;
    private TimePicker endPicker;
    private final List<CheckBox> days = new ArrayList<>();
    private boolean addNew;
    private int weekPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detect_time_setting);
        // A missing bundle is replaced by an empty one, so each read below falls back to its
        // default.
        Bundle bundle = getBundle() == null ? new Bundle() : getBundle();
        addNew = bundle.getBoolean("add_new_item", false);
        weekPosition = bundle.getInt("week_position", 0);
        beginPicker = findViewById(R.id.schedule_time_begin);
        endPicker = findViewById(R.id.schedule_time_end);
        beginPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);
        String time = bundle.getString("time");
        // Only a text containing the " - " separator fills the pickers; otherwise they keep their
        // starting time. For example, "08:30 - 17:00" sets the begin picker to 8:30 and the end
        // picker to 17:00 through setTime.
        if (time != null && time.contains(" - ")) {
            String[] range = time.split(" - ");
            setTime(beginPicker, range[0]);
            setTime(endPicker, range[1]);
        }
        LinearLayout dayRow = findViewById(R.id.schedule_time_days);
        dayRow.setVisibility(addNew ? View.VISIBLE : View.GONE);
        // The boxes are built even when the row is hidden, so save can always read days 0 to 6.
        // Box i takes entry i of week_short, which must have at least seven entries.
        for (int i = 0; i < 7; i++) {
            CheckBox day = new CheckBox(this);
            day.setText(getResources().getStringArray(R.array.week_short)[i]);
            day.setChecked(i == weekPosition);
            dayRow.addView(day);
            days.add(day);
        }
        findViewById(R.id.schedule_time_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private static void setTime(TimePicker picker, String hhmm) {
        String[] parts = hhmm.split(":");
        picker.setHour(Integer.parseInt(parts[0].trim()));
        picker.setMinute(Integer.parseInt(parts[1].trim()));
    }

    private void save() {
        // Zero-padded in Locale.US so the digits stay ASCII. For example, 7:05 to 19:00 becomes
        // "07:05 - 19:00", the same form setTime parses.
        String name = String.format(Locale.US, "%02d:%02d - %02d:%02d", beginPicker.getHour(), beginPicker.getMinute(),
                endPicker.getHour(), endPicker.getMinute());
        if (addNew) {
            List<Integer> checked = new ArrayList<>();
            // Checked indices are collected in ascending order. If no day is checked, the list is
            // empty and is still posted.
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).isChecked()) {
                    checked.add(i);
                }
            }
            EventBus.getDefault().post(new ChannelValues(weekPosition, name, checked));
        } else {
            // The edited period's position comes from the opening bundle, or 0 when it is absent.
            EventBus.getDefault().post(new ChannelDescriptor(getBundle().getInt("Position", 0), name));
        }
        finish();
    }
}
