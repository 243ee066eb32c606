/*
 * Shows seven day tabs above a list of that day's periods, both backed by one day-to-periods map
 * read from the bundle. Picking a tab only changes which of the map's lists the period adapter
 * shows, and save reads the same map. For the linkage type, save converts the map into an SDK
 * time-section structure and writes it to the device behind a wait dialog, then waits for
 * saveHandler. For the two alarm types, it flattens the map into strings and posts them at once.
 * Any other type posts nothing and just closes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DetectTimePeriodAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DetectTimeWeekAdapter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import app.devicecontrol.LinkageTimeSectionImpl;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import device.config.LinkageTimeSectionHolder;
import device.config.ModelNameList;
import device.config.UserNameList;

/**
 * The weekly schedule of a detection or alarm: six periods a day, each switched on or off, with
 * its begin and end. The bundle brings the "type" of schedule, the periods as "time" (day 0,
 * Sunday, to 6, each with its six periods as "HH:mm - HH:mm") and the "device". Save hands the
 * schedule back to the screen that opened this one, as the event that screen listens for: an
 * alarm input ("type_motion_alarm") or a network alarm ("type_net_alarm") take the 42 periods as
 * "open HH:mm - HH:mm"; the disable-linkage schedule ("type_linkage_time_section") is first
 * written to the device.
 */
public class WeekDetectTimeListActivity extends BaseActivity {
    /**
     * These are compared with the bundle's type in save. Any other value, including null, ends in
     * a plain close.
     */
    public static final String TYPE_MOTION_ALARM = "type_motion_alarm";
    public static final String TYPE_NET_ALARM = "type_net_alarm";
    public static final String TYPE_LINKAGE_TIME_SECTION = "type_linkage_time_section";

    private static final int DAYS = 7;
    /**
     * The number of slots per day in the SDK structure. toLinkageSection writes at most this many
     * per day and ignores extra periods.
     */
    private static final int PERIODS = 6;

    private String type;
    private Device device;
    /**
     * Keyed 0 (Sunday) to 6. A day with no key reads as an empty list, both on screen and in save.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> weekTimeMap;
    private DetectTimeWeekAdapter weekAdapter;
    private DetectTimePeriodAdapter periodAdapter;

    /** The disable-linkage schedule written to the device: what 1 when done. */
    private final Handler saveHandler = new Handler() {
        // Runs on the looper of the thread that created the activity. The wait dialog closes in
        // both outcomes. On success, the structure that was written is posted and the screen
        // closes; on failure, it stays open so the user can try again.
        @Override
        public void handleMessage(Message msg) {
            hindProgressDialog();
            if (msg.what == 1) {
                EventBus.getDefault().post(new LinkageTimeSectionHolder((NET_CFG_DISABLE_LINKAGE_TIME_SECTION) msg.obj));
                finish();
            } else {
                showToast(getString(StringIds.motion_area_save_failed));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_time_setting);
        Bundle bundle = getBundle();
        if (bundle != null) {
            type = bundle.getString("type");
            weekTimeMap = (HashMap<Integer, ArrayList<DetectWeekTimeBean>>) bundle.getSerializable("time");
            device = (Device) bundle.getSerializable("device");
        }
        // A missing bundle or "time" entry leaves the map null. It is replaced here, so every day
        // then shows no periods.
        if (weekTimeMap == null) {
            weekTimeMap = new HashMap<>();
        }
        initTitle();
        initLists();
    }

    private void initTitle() {
        CommonTitle title = findViewById(R.id.title);
        title.setTitleLeft(R.drawable.mobile_common_title_back);
        title.setTitleTextCenter(StringIds.detect_time_title);
        title.setTitleRight(StringIds.common_save);
        title.setTextColorRight(R.color.mobile_common_title_right_btn_color_selector);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    finish();
                } else if (id == 2) {
                    save();
                }
            }
        });
    }

    private void initLists() {
        RecyclerView weekList = findViewById(R.id.rv_detect_time_week);
        // One grid column per day puts the seven tabs on a single row.
        weekList.setLayoutManager(new GridLayoutManager(this, DAYS));
        weekAdapter = new DetectTimeWeekAdapter(R.layout.adapter_detect_time_week);
        weekList.setAdapter(weekAdapter);
        weekAdapter.refreshDatas(Utils.stringArrChangeToList(new String[]{
                getString(StringIds.message_headdate_sunday), getString(StringIds.message_headdate_monday),
                getString(StringIds.message_headdate_tuesday), getString(StringIds.message_headdate_wednesday),
                getString(StringIds.message_headdate_thursday), getString(StringIds.message_headdate_friday),
                getString(StringIds.message_headdate_saturday)}));
        weekAdapter.setListener(new DetectTimeWeekAdapter.OnWeekSelectedListener() {
            @Override
            public void onWeekSelected(int position) {
                showDay(position);
            }
        });

        RecyclerView periodList = findViewById(R.id.rv_period);
        periodList.setLayoutManager(new LinearLayoutManager(this));
        periodAdapter = new DetectTimePeriodAdapter(R.layout.device_module_detect_time_period_item);
        periodList.setAdapter(periodAdapter);
        // Day 0, Sunday, is shown first.
        showDay(0);
    }

    private void showDay(int day) {
        // Passes the map's own list to the adapter when the day has one.
        ArrayList<DetectWeekTimeBean> periods = weekTimeMap.get(day);
        periodAdapter.refreshDatas(periods == null ? new ArrayList<DetectWeekTimeBean>() : periods);
    }

    /** The periods of day 0..6, in order. */
    private ArrayList<DetectWeekTimeBean> periodsOf(int day) {
        // Uses the same fallback as showDay, but the empty list is not stored, so reading a day
        // never adds it to the map.
        ArrayList<DetectWeekTimeBean> periods = weekTimeMap.get(day);
        return periods == null ? new ArrayList<DetectWeekTimeBean>() : periods;
    }

    private void save() {
        if (TYPE_LINKAGE_TIME_SECTION.equals(type)) {
            // Without a device, nothing is written and the screen stays open with no message.
            if (device == null) {
                return;
            }
            showProgressDialog(StringIds.common_msg_wait, false);
            // Final so the anonymous handler can attach it to the result message.
            final NET_CFG_DISABLE_LINKAGE_TIME_SECTION section = toLinkageSection();
            // The schedule is only shown while the disable-linkage switch is on.
            new LinkageTimeSectionImpl().setDisableLinkageTime(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Keeps the SDK result's what code and attaches the section built above as
                    // obj, which saveHandler casts back and posts.
                    saveHandler.obtainMessage(msg.what, section).sendToTarget();
                }
            }, device, true, section);
            // Returns so the alarm branch below never runs for this type. Closing waits for the
            // device's answer in saveHandler.
            return;
        }
        ArrayList<String> times = new ArrayList<>();
        for (int day = 0; day < DAYS; day++) {
            for (DetectWeekTimeBean period : periodsOf(day)) {
                // Each entry is the open value, a space, then the period text. Days run 0 to 6,
                // with each day's periods in list order, so six periods a day give 42 entries.
                times.add(period.getOpen() + " " + period.getTime());
            }
        }
        if (TYPE_MOTION_ALARM.equals(type)) {
            EventBus.getDefault().post(new UserNameList(times));
        } else if (TYPE_NET_ALARM.equals(type)) {
            EventBus.getDefault().post(new ModelNameList(times));
        }
        finish();
    }

    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION toLinkageSection() {
        // A fresh structure keeps its constructed values in every slot that has no period, such as
        // a missing day or a day with fewer than six periods.
        NET_CFG_DISABLE_LINKAGE_TIME_SECTION section = new NET_CFG_DISABLE_LINKAGE_TIME_SECTION();
        for (int day = 0; day < DAYS; day++) {
            ArrayList<DetectWeekTimeBean> periods = periodsOf(day);
            for (int i = 0; i < PERIODS && i < periods.size(); i++) {
                // Fills the existing slot in place, so it relies on the constructor having created
                // all 7 by 6 entries.
                SDK_TSECT t = section.stuTimeSection[day][i];
                // Each period text must have the form "HH:mm - HH:mm". For example, "08:30 -
                // 17:45" gives a begin of 8 and 30 and an end of 17 and 45. Any other shape throws
                // during splitting or parsing.
                String[] range = periods.get(i).getTime().split(" - ");
                String[] begin = range[0].split(":");
                String[] end = range[1].split(":");
                t.bEnable = periods.get(i).getOpen();
                t.iBeginHour = Integer.parseInt(begin[0]);
                t.iBeginMin = Integer.parseInt(begin[1]);
                t.iEndHour = Integer.parseInt(end[0]);
                t.iEndMin = Integer.parseInt(end[1]);
            }
        }
        return section;
    }
}
