/*
 * Shows a device channel's weekly recording plan and lets the user switch channel or open a plan
 * editor. initData reads the device and its channel names, then uses a plan passed in the intent
 * or asks RecordPlanManager for one. A fetched plan arrives in onRecordInfoResult, which commits
 * the channel and the plan together. refreshView turns the plan's grid of seven days by six time
 * sections into per-day lists of RecordTimeSlots for RecordScheduleView, and onActivityResult
 * routes the chooser's and the editor's results by request code.
 */
package com.mm.android.phone.remoteconfig;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import recordplan.RecordPlanListeners;
import recordplan.RecordPlanManager;
import schedule.TimePoint;
import schedule.TimeRange;
import app.common.util.ActivityHelper;
import app.common.util.ErrorMessages;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordScheduleView;

public class RecordPlanConfigActivity extends BaseActivity implements RecordPlanListeners.RecordPlanListener {

    /**
     * The plan is null until one is passed in or fetched. While it is null the edit button does
     * nothing and refreshView only sets the channel label.
     */
    private CFG_RECORD_INFO recordInfo;
    private int             channelNum;
    private int             channelCount;
    private TextView        channelText;
    private RelativeLayout  channelLayout;
    private RecordScheduleView      scheduleView;
    /**
     * Channel names are indexed by channel number, so channelNum must be a valid index here,
     * because refreshView reads channelNames[channelNum].
     */
    private String          []channelNames;
    private Device          device;
    private Map<String, List<RecordTimeSlots>>   timeSectionsByDay;
    /**
     * This holds the channel asked for in the pending request. It is kept apart from channelNum
     * until a reply succeeds.
     */
    private int             requestedChannelNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.record_plan_config);
        initTitleBar();
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideProgress() {
        hideProgressDialogFragment();
    }

    /**
     * Each of three mask bits marks one record kind. A set bit gives that slot the section's time
     * range and a clear bit gives null. For example, mask 5 (4|1) gives regular and motion the
     * same range object and leaves alarm null.
     */
    private RecordTimeSlots convertSection(CFG_TIME_SECTION section) {
        TimeRange timeSection = new TimeRange(new TimePoint(section.nBeginHour, section.nBeginMin, section.nBeginSec), new TimePoint(section.nEndHour, section.nEndMin, section.nEndSec));
        boolean isRegular = false;
        boolean isMotion = false;
        boolean isAlarm = false;
        if ((section.dwRecordMask & 4) == 4) {
            isRegular = true;
        }
        if ((section.dwRecordMask & 1) == 1) {
            isMotion = true;
        }
        if ((section.dwRecordMask & 2) == 2) {
            isAlarm = true;
        }
        return new RecordTimeSlots(isRegular ? timeSection : null, isMotion ? timeSection : null, isAlarm ? timeSection : null);
    }

    private void initTitleBar() {
        TextView tv = (TextView) findViewById(R.id.title_center);
        tv.setText(R.string.video_planned);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        // The edit button opens the plan editor, and nothing happens until a plan is loaded.
        ImageView edit = (ImageView) findViewById(R.id.title_right_image);
        edit.setVisibility(View.VISIBLE);
        edit.setBackgroundResource(R.drawable.title_btn_modify);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlanSetting();
            }
        });
        channelLayout = (RelativeLayout) findViewById(R.id.channel_choose_layout);
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser();
            }
        });
        channelText = (TextView) findViewById(R.id.channel_choose_text);
        scheduleView = (RecordScheduleView) findViewById(R.id.record_plan_view);
    }

    private void requestConfig(int channelNum) {
        this.showProgressDialog(R.string.common_msg_get_cfg, false);
        // Applied to channelNum only once the config arrives, so the label always matches the
        // plan shown.
        this.requestedChannelNum = channelNum;
        RecordPlanManager.getInstance().requestRecordInfo(device, this.requestedChannelNum, this);
    }

    private void openChannelChooser() {
        Intent intent = new Intent();
        // Request code 100 is matched in onActivityResult, and the current channel is passed as a
        // one-element array.
        intent.putExtra("type", 100);
        intent.putExtra("channelNames", channelNames);
        intent.putExtra("usefulChannel", new int[]{channelNum});
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, 100);
    }

    private void applyRecordInfo(CFG_RECORD_INFO recordInfo) {
        this.recordInfo = recordInfo;
        refreshView();
    }

    private void openPlanSetting() {
        if (recordInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, RecordPlanSettingActivity.class);
        // The editor gets the current plan and channel. Its OK result comes back with the plan in
        // the "time" extra and is shown through applyRecordInfo.
        intent.putExtra("deviceId", device.getId());
        intent.putExtra("time", recordInfo);
        intent.putExtra("channelNum", channelNum);
        goToActivityForResult(intent, 0);
    }

    private void refreshView() {
        // The label is set before the null check, so the chosen channel shows even while its plan
        // is still being fetched.
        channelText.setText(channelNames[channelNum]);
        if (recordInfo == null) {
            return;
        }
        // The plan is read as 7 days of 6 sections each, so the week_short array must hold at
        // least 7 names.
        int WEEK_DAYS = 7;
        int DAY_RANGES = 6;
        String []weekdays = getResources().getStringArray(R.array.week_short);
        List<RecordTimeSlots> dayRanges = null;
        // A fresh LinkedHashMap is built on each refresh and keeps the days in week_short order
        // for the schedule view.
        timeSectionsByDay = new LinkedHashMap<String, List<RecordTimeSlots>>();
        for (int i = 0; i < WEEK_DAYS; i++) {
            dayRanges = new ArrayList<RecordTimeSlots>();
            for (int j = 0; j < DAY_RANGES; j++) {
                RecordTimeSlots slot = convertSection(recordInfo.stuTimeSection[i][j]);
                if (slot != null) {
                    dayRanges.add(slot);
                }
            }
            timeSectionsByDay.put(weekdays[i], dayRanges);
        }
        scheduleView.setTimes(timeSectionsByDay);
        // With only one channel the chooser row is hidden.
        if (channelCount == 1) {
            channelLayout.setVisibility(View.GONE);
        }
    }

    private void exitActivity() {
        hideProgress();
        this.finish();
    }

    private void initData() {
        int deviceId = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.instance().getDeviceByID(deviceId);
        List<String> names = ChannelManager.instance().getNormalChannelNamesByDid(deviceId);
        channelNames = names.toArray(new String[0]);
        channelCount = channelNames.length;
        // The caller may pass a plan already fetched. Without one, the config is requested for the
        // chosen channel.
        recordInfo = (CFG_RECORD_INFO) getIntent().getSerializableExtra("recordPlan");
        channelNum = getIntent().getIntExtra("chooseChannel", 0);
        // refreshView is called before any request, so the channel label shows at once.
        refreshView();
        if (recordInfo == null) {
            requestConfig(channelNum);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the channel chooser: the new channel is only requested here and becomes
        // current once its plan arrives. Any other OK result is taken as the editor's, with the
        // edited plan in the "time" extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestConfig(data.getIntExtra("channelNum", 0));
        } else if (resultCode == RESULT_OK) {
            applyRecordInfo((CFG_RECORD_INFO) data.getSerializableExtra("time"));
        }
    }

    @Override
    public void onRecordInfoResult(int resultCode, CFG_RECORD_INFO info) {
        // On success the channel and the plan change together. On failure both keep their old
        // values and a fixed message for code 20004 is shown.
        if (resultCode == 0) {
            channelNum = requestedChannelNum;
            recordInfo = info;
        } else {
            showToast(ErrorMessages.errorCodeToMessage(20004, this), 0);
        }
        hindProgressDialog();
        // The label and the schedule are redrawn in both cases, after the progress dialog is
        // hidden.
        refreshView();
    }

}
