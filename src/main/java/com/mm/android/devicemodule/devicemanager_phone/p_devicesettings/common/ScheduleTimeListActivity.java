/*
 * Edits one channel's weekly light schedule and saves it to the cloud device. loadFromBundle reads
 * the LightTimeSectionInfo and device, and buildDetectTimeMap groups the rules into a map from
 * weekday key to a list of "HH:mm - HH:mm" beans, of which the selected day is shown. Adding or
 * tapping a period opens ScheduleTimeSettingActivity with the whole map. Its results come back as
 * ChannelValues for new periods and ChannelDescriptor for edited ones, and both handlers change
 * detectTimeMap in place and redraw. On save, the map is turned back into TimeSlice rules for the
 * channel whose id equals channelId and is sent with setLightTimeSectionInfo, and the handler
 * reports the result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.DetectTimeWeekAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ScheduleTimePeriodAdapter;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.settings.DefenceStringUtils;

import device.config.ChannelDescriptor;
import device.config.ChannelValues;

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleTimeListActivity extends BaseActivity {
    private RecyclerView weekRecyclerView;
    private DetectTimeWeekAdapter weekAdapter;
    private ScheduleTimePeriodAdapter periodAdapter;
    private RecyclerView periodRecyclerView;
    private LightTimeSectionInfo timeSectionInfo;
    private String[] weekNames;
    /**
     * Shared by the list, the event handlers and the save task; it is also passed whole to the
     * setting screen by reference through the bundle.
     */
    private HashMap<String, ArrayList<DetectWeekTimeBean>> detectTimeMap;
    private View noResultView;
    private Device device;
    /**
     * Nothing in this class assigns it, so saving only changes the channel whose id string is "0".
     */
    private int channelId = 0;
    private View addButton;
    private CommonTitle title;
    /**
     * Receives the save task's result: what 1 shows success and closes the screen, and any other
     * value shows failure and keeps the edits on screen; both first close the progress dialog.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hindProgressDialog();
            if (msg.what == 1) {
                showToast(getString(StringIds.motion_area_save_succeed));
                finish();
            } else {
                showToast(getString(StringIds.motion_area_save_failed));
            }
        }
    };

    // Turns the begin (0) or end (1) part of "HH:mm - HH:mm" into "THHmm00"
    private String formatBoundary(DetectWeekTimeBean time, int beginEnd) {
        // Example: "08:30 - 17:45" with beginEnd 1 picks "17:45" and returns "T174500"; beginEnd 0
        // would give "T083000".
        String str = time.getTime();
        String[] strings = str.split(" - ");
        if (strings != null) {
            String s = strings[beginEnd];
            if (s != null) {
                String[] s2 = s.split(":");
                str = "T" + s2[0] + s2[1] + "00";
            }
        }
        return str;
    }

    // Turns "THHmmss" into "HH:mm"
    private String formatTimeLabel(String str) {
        // Example: "T083000" gives "08:30"; the string needs at least five characters, and null or
        // empty is returned unchanged.
        if (StringUtils.notNullNorEmpty(str)) {
            str = str.substring(1, 3) + ":" + str.substring(3, 5);
        }
        return str;
    }

    private HashMap<String, ArrayList<DetectWeekTimeBean>> buildDetectTimeMap(LightTimeSectionInfo timeSectionInfo) {
        HashMap<String, ArrayList<DetectWeekTimeBean>> map = new HashMap<>();
        // Rules from every channel go into the same map, keyed by each rule's period string, and
        // rules lacking a period, begin or end time are dropped.
        if (timeSectionInfo != null && timeSectionInfo.getChannels() != null && timeSectionInfo.getChannels().size() > 0) {
            List<ChannelsElement> channels = timeSectionInfo.getChannels();
            if (channels != null && channels.size() > 0) {
                for (ChannelsElement element : channels) {
                    if (element != null && element.getRules() != null && element.getRules().size() > 0) {
                        List<TimeSlice> rules = element.getRules();
                        if (rules != null && rules.size() > 0) {
                            for (TimeSlice timeSlice : rules) {
                                if (StringUtils.notNullNorEmpty(timeSlice.getPeriod()) && StringUtils.notNullNorEmpty(timeSlice.getBeginTime()) && StringUtils.notNullNorEmpty(timeSlice.getEndTime())) {
                                    String period = timeSlice.getPeriod();
                                    String time = formatTimeLabel(timeSlice.getBeginTime()) + " - " + formatTimeLabel(timeSlice.getEndTime());
                                    // The first rule for a period starts its list, and later rules
                                    // with the same period are appended in their order.
                                    if (!map.containsKey(period)) {
                                        ArrayList<DetectWeekTimeBean> timeBeans = new ArrayList();
                                        timeBeans.add(new DetectWeekTimeBean(time));
                                        map.put(period, timeBeans);
                                    } else if (map.get(period) != null) {
                                        map.get(period).add(new DetectWeekTimeBean(time));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every weekday gets an entry, empty if it has no periods
        for (int i = 0; i < weekNames.length; i++) {
            if (!map.containsKey(DefenceStringUtils.getWeekDayKey(i))) {
                map.put(DefenceStringUtils.getWeekDayKey(i), new ArrayList<DetectWeekTimeBean>());
            }
        }
        return map;
    }

    private void showNoResult() {
        noResultView.setVisibility(View.VISIBLE);
        periodRecyclerView.setVisibility(View.GONE);
    }

    private void initTitle() {
        title.setTitleLeft(R.drawable.mobile_common_title_back);
        title.setTitleTextCenter(StringIds.detect_time_title);
        title.setTitleRight(StringIds.common_save);
        title.setTextColorRight(R.color.mobile_common_title_right_btn_color_selector);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int type) {
                switch (type) {
                    case 0:
                        finish();
                        break;
                    case 2:
                        saveTimeSections();
                        break;
                }
            }
        });
    }

    /**
     * The day argument is looked up directly as a map key, so it has to match the keys that
     * getWeekDayKey and the rule periods produce.
     */
    private void loadFromBundle(String day) {
        Bundle bundle = getBundle();
        if (bundle != null && bundle.containsKey("time_section_info")) {
            timeSectionInfo = (LightTimeSectionInfo) bundle.getSerializable("time_section_info");
            detectTimeMap = buildDetectTimeMap(timeSectionInfo);
        }
        if (bundle != null && bundle.containsKey(("device"))) {
            device = (Device) bundle.getSerializable("device");
        }
        showDayPeriods(day);
    }

    private void showDayPeriods(String Day) {
        // With no map or an empty map the views are left as they are; a day with no periods shows
        // the no-result view instead of the list.
        if (detectTimeMap != null && detectTimeMap.size() > 0) {
            ArrayList<DetectWeekTimeBean> periods = detectTimeMap.get(Day);
            if (periods != null && periods.size() > 0) {
                showPeriodList();
                periodAdapter.refreshDatas(periods);
            } else {
                showNoResult();
            }
        }
    }

    private void removeCurrentWeekDay(ChannelDescriptor channelDescriptor) {
        // The iterator removes every copy of the selected day index from the descriptor's list
        // without a ConcurrentModificationException, so addTimeToWeeks does not append a second
        // entry to the day being edited in place.
        if (channelDescriptor.getValues().contains(weekAdapter.getSelectedIndex())) {
            for (Iterator<Integer> iterator = channelDescriptor.getValues().iterator(); iterator.hasNext(); ) {
                int cycle = iterator.next();
                if (cycle == weekAdapter.getSelectedIndex()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Appends the period text to each listed day, starting a list for a day that has none, then
     * redraws only the currently selected day.
     */
    private void addTimeToWeeks(List<Integer> cycleNumbers, String name) {
        for (int cycle : cycleNumbers) {
            String week = DefenceStringUtils.getWeekDayKey(cycle);
            ArrayList<DetectWeekTimeBean> periods = detectTimeMap.get(week);
            if (periods != null) {
                periods.add(new DetectWeekTimeBean(name));
            } else {
                ArrayList<DetectWeekTimeBean> weekTimeBeans = new ArrayList<>();
                weekTimeBeans.add(new DetectWeekTimeBean(name));
                detectTimeMap.put(week, weekTimeBeans);
            }
        }
        showDayPeriods(DefenceStringUtils.getWeekDayKey(weekAdapter.getSelectedIndex()));
    }

    private void saveTimeSections() {
        if (detectTimeMap != null && detectTimeMap.size() > 0) {
            // A fast second tap is dropped so that two save tasks don't run at once.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            // The dialog is not cancelable and is closed only by the handler when the task reports
            // back.
            showProgressDialog(StringIds.common_msg_wait, false);
            BaseRxOnSubscribe mBaseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    List<TimeSlice> weeks = new ArrayList<>();
                    // The indexes 0 to size-1 are turned into weekday keys; with the seven weekday
                    // entries this covers each day once, in getWeekDayKey order.
                    for (int i = 0; i < detectTimeMap.size(); i++) {
                        ArrayList<DetectWeekTimeBean> periods = detectTimeMap.get(DefenceStringUtils.getWeekDayKey(i));
                        if (periods != null && periods.size() > 0) {
                            for (DetectWeekTimeBean period : periods) {
                                String week = DefenceStringUtils.getWeekDayKey(i);
                                String start = formatBoundary(period, 0);
                                String close = formatBoundary(period, 1);
                                // Each period becomes a TimeSlice with its weekday key and the
                                // "THHmm00" begin and end made by formatBoundary.
                                weeks.add(new TimeSlice(week, start, close));
                            }
                        }
                    }
                    // Only a channel whose id matches channelId gets the rebuilt rules, and the
                    // whole timeSectionInfo, other channels included, is then sent.
                    for (ChannelsElement channelsElement : timeSectionInfo.getChannels()) {
                        if (String.valueOf(channelId).equals(channelsElement.getChannelId())) {
                            channelsElement.setRules(weeks);
                        }
                    }
                    // The boolean result picks message 1 or 2 for the handler, which shows the
                    // toast on the handler's thread.
                    boolean ret = AppContext.getService().setLightTimeSectionInfo(device.getCloudDevice().getSN(), timeSectionInfo, 15000);
                    if (ret) {
                        handler.obtainMessage(1).sendToTarget();
                    } else {
                        handler.obtainMessage(2).sendToTarget();
                    }

                }
            };
            RxThread mRxThread = new RxThread();
            mRxThread.createThread(mBaseRxOnSubscribe);
        }
    }

    private void showPeriodList() {
        noResultView.setVisibility(View.GONE);
        periodRecyclerView.setVisibility(View.VISIBLE);
    }

    private void bindEvent() {
        weekAdapter.setListener(new DetectTimeWeekAdapter.OnWeekSelectedListener() {
            @Override
            public void onWeekSelected(int position) {
                showDayPeriods(DefenceStringUtils.getWeekDayKey(position));
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A day with no list, or one that already holds six periods, gets the limit tip
                // instead of the editor.
                if (!detectTimeMap.containsKey(DefenceStringUtils.getWeekDayKey(weekAdapter.getSelectedIndex()))
                        || detectTimeMap.get(DefenceStringUtils.getWeekDayKey(weekAdapter.getSelectedIndex())) == null
                        || detectTimeMap.get(DefenceStringUtils.getWeekDayKey(weekAdapter.getSelectedIndex())).size() >= 6) {
                    showToast(getString(StringIds.schedule_time_max_item_tip));
                } else {
                    Bundle bundle = new Bundle();
                    // add_new_item tells the editor this is a new period, and the new value comes
                    // back as a ChannelValues event.
                    bundle.putBoolean("add_new_item", true);
                    bundle.putInt("week_position", weekAdapter.getSelectedIndex());
                    bundle.putSerializable("all_detect_time_map", detectTimeMap);
                    goToActivity(ScheduleTimeSettingActivity.class, bundle);
                }
            }
        });
        periodAdapter.setClickListener(new ScheduleTimePeriodAdapter.ScheduleTimePeriodItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DetectWeekTimeBean detectWeekTimeBean = periodAdapter.getData(position);
                Bundle bundle = new Bundle();
                // The period text and its row position go with the request, and the edit comes
                // back as a ChannelDescriptor whose number is that position.
                bundle.putString("time", detectWeekTimeBean.getTime());
                bundle.putInt("Position", position);
                bundle.putInt("week_position", weekAdapter.getSelectedIndex());
                bundle.putSerializable("all_detect_time_map", detectTimeMap);
                goToActivity(ScheduleTimeSettingActivity.class, bundle);
            }
        });
        periodAdapter.setDeleteListener(new ScheduleTimePeriodAdapter.ScheduleTimePeriodDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                String week = DefenceStringUtils.getWeekDayKey(weekAdapter.getSelectedIndex());
                ArrayList<DetectWeekTimeBean> weeks = detectTimeMap.get(week);
                // The bean is removed from the selected day's list by equality, and the list is
                // then redrawn from the map.
                if (weeks != null && weeks.contains(periodAdapter.getData(position))) {
                    weeks.remove(periodAdapter.getData(position));
                }
                showDayPeriods(week);
            }
        });
    }

    private void initData() {
        // The names run Sunday to Saturday, matching the seven grid columns and the indexes passed
        // to getWeekDayKey.
        weekNames = new String[]{getString(StringIds.message_headdate_sunday), getString(StringIds.message_headdate_monday), getString(StringIds.message_headdate_tuesday), getString(StringIds.message_headdate_wednesday), getString(StringIds.message_headdate_thursday), getString(StringIds.message_headdate_friday), getString(StringIds.message_headdate_saturday)};
        weekAdapter.refreshDatas(Utils.stringArrChangeToList(weekNames));
        // Sunday is the day shown first.
        loadFromBundle("Sunday");
    }

    private void initView() {
        noResultView = findViewById(R.id.ll_no_result);
        addButton = findViewById(R.id.iv_add_new_detect_time);
        addButton.setVisibility(View.VISIBLE);
        title = (CommonTitle) findViewById(R.id.title);
        initTitle();
        weekRecyclerView = findViewById(R.id.rv_detect_time_week);
        // Seven columns place one weekday per cell in a single row.
        weekRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        weekAdapter = new DetectTimeWeekAdapter(R.layout.adapter_detect_time_week);
        weekRecyclerView.setAdapter(weekAdapter);
        periodRecyclerView = findViewById(R.id.rv_period);
        periodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        periodAdapter = new ScheduleTimePeriodAdapter(R.layout.fragment_device_schedule_time_setting);
        periodRecyclerView.setAdapter(periodAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and adapters from initView must exist before bindEvent attaches listeners to
        // them, and initData comes last because it fills the adapters and shows the first day.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_schedule_datect_time);
        initView();
        bindEvent();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelDescriptor channelDescriptor) {
        if (channelDescriptor != null) {
            // When other days were chosen, they are given the edited text as a new period, while
            // the row at number in the current list is renamed in place.
            if (channelDescriptor.getValues() != null && channelDescriptor.getValues().size() > 0) {
                removeCurrentWeekDay(channelDescriptor);
                addTimeToWeeks(channelDescriptor.getValues(), channelDescriptor.getName());
                periodAdapter.getData(channelDescriptor.getNumber()).setTime(channelDescriptor.getName());
                periodAdapter.notifyItemChanged(channelDescriptor.getNumber());
            } else if (StringUtils.notNullNorEmpty(channelDescriptor.getName())) {
                periodAdapter.getData(channelDescriptor.getNumber()).setTime(channelDescriptor.getName());
                periodAdapter.notifyItemChanged(channelDescriptor.getNumber());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelValues channelValues) {
        if (channelValues != null) {
            // A new period applies to every chosen day, or, with no day list, only to the day
            // given by number; afterwards the selected day is redrawn.
            if (channelValues.getValues() != null && channelValues.getValues().size() > 0) {
                addTimeToWeeks(channelValues.getValues(), channelValues.getName());
            } else if (StringUtils.notNullNorEmpty(channelValues.getName())) {
                String week = DefenceStringUtils.getWeekDayKey(channelValues.getNumber());
                ArrayList<DetectWeekTimeBean> weeks = detectTimeMap.get(week);
                if (weeks != null) {
                    weeks.add(new DetectWeekTimeBean(channelValues.getName()));
                } else {
                    ArrayList<DetectWeekTimeBean> weekTimeBeans = new ArrayList<>();
                    weekTimeBeans.add(new DetectWeekTimeBean(channelValues.getName()));
                    detectTimeMap.put(week, weekTimeBeans);
                }
                showDayPeriods(DefenceStringUtils.getWeekDayKey(weekAdapter.getSelectedIndex()));
            }
        }
    }

}
