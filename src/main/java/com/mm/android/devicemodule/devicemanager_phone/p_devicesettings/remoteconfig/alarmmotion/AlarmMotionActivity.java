/*
 * Edits one alarm input's configuration on a device through a form of switches, delay rows and
 * channel pickers. onCreate reads the config object and the input and output counts from the
 * intent, builds display names, and posts handler messages. Those messages fill the views once
 * initViews has bound them. Pickers are started with request codes 103–112, and onActivityResult
 * writes each answer into both the shared alarmInInfo and the matching text. Saving copies the
 * switch tags into that same object and hands it to AlarmConfigManager, while choosing another
 * alarm channel re-queries the device and the reply arrives through onGetConfigResult. A
 * disconnect broadcast shows an error dialog at once or, if the page is paused, on the next
 * resume.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DelaySettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;

import app.resources.AnimRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import device.config.UserNameList;

import provider.AppContext;

import alarmconfig.AlarmConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmMotionActivity extends BaseMvpActivity implements AlarmConfigManager.AlarmConfigListener {
    /**
     * Config for the alarm channel on screen. Form edits and onActivityResult write into it in
     * place, and saveConfig sends this same object. It is replaced when onGetConfigResult reports
     * success.
     */
    private CFG_ALARMIN_INFO alarmInInfo;
    private ImageView startupSwitch;
    private ImageView detailSwitch;
    /**
     * Set by loadConfig from alarmInCount (more than one input means true). When false,
     * updateMultiAlarmLayout hides the channel chooser rows.
     */
    private boolean multipleAlarmIn = true;

    /**
     * Alarm channel whose config is shown and saved. It starts as the passed config's nChannelID,
     * and -1 is treated as 0 before a redraw.
     */
    private int channelIndex = 0;
    /**
     * Alarm-in index chosen with picker 110. It is shown in alarmInText and passed as the second
     * redraw argument.
     */
    private int alarmInChannel = 0;
    private TextView recordChannelText;
    private TextView recordDelayText;
    private TextView alarmOutDelayText;
    private TextView dejitterText;
    private TextView alarmInText;
    private ImageView flashlightSwitch;
    private ImageView recordSwitch;
    private ImageView alarmOutSwitch;
    private ImageView sensorSwitch;
    private TextView alarmChannelText;
    private TextView alarmOutChannelText;
    private TextView flashlightDelayText;
    private ImageView snapSwitch;
    private TextView snapChannelText;
    private TextView alarmDetectText;

    private View recordChannelLayout;
    private View recordDelayLayout;
    private View recordLayout;
    private View alarmOutLayout;
    private View sensorLayout;
    private View startupLayout;
    private View detailLayout;
    private View alarmInLayout;
    private View alarmDetectLayout;
    private View alarmOutDelayLayout;
    private View dejitterLayout;
    private View flashlightLayout;
    private View flashlightDelayLayout;
    private View alarmOutChannelLayout;
    private View snapLayout;
    private View snapChannelLayout;
    private View detailParent;
    private View alarmChannelLayout;
    private DisconnectReceiver disconnectReceiver;

    private Integer alarmInCount = 0;
    private Integer alarmOutCount = 0;

    private String[] alarmInNames;
    private String[] alarmOutNames;
    private String[] channelNames;

    /**
     * Cleared once a config reports abFlashEn false. After that refreshUi hides both flashlight
     * rows and nothing in this class shows them again.
     */
    private boolean flashLightEnabled = true;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    private Device device;
    private DBHelper dbHelper;
    /**
     * Records a disconnect that arrived while paused, so onResume can show the dialog then.
     */
    private boolean disconnectedWhilePaused = false;
    /**
     * Null until the first onPause or onResume. The receiver treats null like Resume and shows the
     * dialog immediately.
     */
    private ActivityState activityState;
    /**
     * Monitor that guards activityState and disconnectedWhilePaused together, so a disconnect is
     * either shown by the receiver or flagged for onResume, never neither.
     */
    private byte[] stateLock = new byte[1];
    private int deviceId;
    private int dvrType;

    /**
     * Copies each switch's "on"/"off" tag into alarmInInfo and asks AlarmConfigManager to save it
     * for channelIndex. alarmInInfo already holds the delays, masks and schedule written by
     * onActivityResult. The progress dialog stays up until onSaveConfigResult hides it. Without a
     * device, only a timeout toast is shown.
     */
    private void saveConfig() {
        if (device == null) {
            showToastInfo(StringIds.common_msg_connect_timeout, 0);
            return;
        }
        showProgressDialog(StringIds.common_msg_wait, false);

        CFG_ALARMIN_INFO config = alarmInInfo;
        CFG_ALARM_MSG_HANDLE event = config.stuEventHandler;

        // Tags are read, not the selected state, so a switch whose tag was never set would fail
        // here.
        config.bEnable = startupSwitch.getTag().equals("on");
        // On stores 1 and off stores 0, matching the == 1 test in refreshUi.
        config.nAlarmType = sensorSwitch.getTag().equals("on") ? 1 : 0;
        event.bFlashEnable = flashlightSwitch.getTag().equals("on");
        event.bRecordEnable = recordSwitch.getTag().equals("on");
        event.bAlarmOutEn = alarmOutSwitch.getTag().equals("on");
        event.bSnapshotEn = snapSwitch.getTag().equals("on");

        AlarmConfigManager.getInstance().saveAlarmInConfig(device, channelIndex, config);
    }

    /**
     * Reacts only to the "disconnect" action.
     */
    private class DisconnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("disconnect")) {
                synchronized (stateLock) {
                    if (activityState == ActivityState.Pause) {
                        disconnectedWhilePaused = true;
                    } else {
                        showErrorDialog(StringIds.dev_state_disconnected, true);
                    }
                }
                // Unregistering after the first disconnect means later broadcasts cannot queue
                // more dialogs.
                unregisterDisconnectReceiver();
            }
        }
    }

    private enum ActivityState {
        Pause, Resume
    }

    /**
     * The tag is what saveConfig and the toggles read; the selected state only changes how the
     * switch is drawn. Both must therefore be set together.
     */
    private void setSwitchState(ImageView _switch, boolean enabled) {
        if (enabled) {
            _switch.setTag("on");
            _switch.setSelected(true);
        } else {
            _switch.setTag("off");
            _switch.setSelected(false);
        }
    }

    private void showErrorDialog(int resId, boolean finish) {
        // Posted to the UI thread, where dialogs are built. With finish set, the confirm button
        // closes the page.
        runOnUiThread(new ErrorDialogRunnable(this, resId, finish));
    }

    /**
     * Shows an end time of 24:00 as 23:59; for example, "08:00 - 24:00" becomes "08:00 - 23:59".
     * Null or empty input, and strings whose end part is not exactly "24:00", come back unchanged.
     * Any string containing 24:00 must also contain " - ", because items[1] is read.
     */
    private String formatMinuteFiller(String s) {
        if (StringUtils.notNullNorEmpty(s) && s.contains("24:00")) {
            String[] items = s.split(" - ");
            if (items[1].equals("24:00")) {
                s = items[0] + " - 23:59";
            }
        }
        return s;
    }

    /**
     * Reads every launch extra. "alarmMotionInfo" must be present, because its nChannelID is read
     * at once. device may be null; loadConfig, saveConfig and openWeekTimeList check for that.
     */
    private void initParams() {
        AppContext.getInstance().initialize();
        dbHelper = new DBHelper();

        Intent intent = getIntent();
        flashLightEnabled = intent.getBooleanExtra("flashLightInfo", true);
        deviceId = intent.getIntExtra("deviceId", -1);
        dvrType = intent.getIntExtra("dvrType", 0);
        alarmInCount = intent.getIntExtra("alarmInCount", 0);
        alarmOutCount = intent.getIntExtra("alarmOutCount", 0);
        alarmInInfo = (CFG_ALARMIN_INFO) intent.getSerializableExtra("alarmMotionInfo");
        channelIndex = alarmInInfo.nChannelID;
        device = DeviceManager.instance().getDeviceByID(deviceId);

        slideInAnim = AnimationUtils.loadAnimation(this, AnimRes.push_top_in2);
        slideOutAnim = AnimationUtils.loadAnimation(this, AnimRes.push_top_out2);
        // The panel is hidden only when the slide-out ends, so it stays visible while it slides
        // away.
        slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                detailParent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void unregisterDisconnectReceiver() {
        // Nulling the field means the receiver, finishPage and onDestroy together unregister at
        // most once.
        if (disconnectReceiver != null) {
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }

    /**
     * Showing sets VISIBLE before sliding in. Hiding only starts the slide-out, whose listener
     * then sets GONE.
     */
    private void toggleDetailPanel() {
        if (detailSwitch.getTag().equals("off")) {
            detailSwitch.setTag("on");
            detailSwitch.setSelected(true);
            detailParent.setVisibility(View.VISIBLE);
            detailParent.startAnimation(slideInAnim);
        } else {
            detailSwitch.setTag("off");
            detailSwitch.setSelected(false);
            detailParent.startAnimation(slideOutAnim);
        }
    }

    /**
     * The switch must already carry a tag. Any tag other than "off" is treated as on and switched
     * off.
     */
    private void toggleSwitchView(ImageView _switch) {
        if (_switch.getTag().equals("off")) {
            _switch.setTag("on");
            _switch.setSelected(true);
        } else {
            _switch.setTag("off");
            _switch.setSelected(false);
        }
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    /**
     * Common exit used by the title back button, the back key and the error dialog. Resources are
     * released before finish.
     */
    protected void finishPage() {
        releaseResources();
        finish();
    }

    /**
     * onDestroy runs this again after finishPage, so every step can run twice on one exit; only
     * the receiver step is guarded.
     */
    private void releaseResources() {
        dbHelper.close();
        clearState();
        unregisterDisconnectReceiver();
    }

    /**
     * With a single alarm input, this hides the alarm-channel, record-channel and
     * alarm-out-channel rows. The record delay row is then the last visible row, so it gets the
     * last-item background. Nothing here restores these rows.
     */
    private void updateMultiAlarmLayout() {
        if (!multipleAlarmIn) {
            alarmChannelLayout.setVisibility(View.GONE);
            recordChannelLayout.setVisibility(View.GONE);
            recordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
            alarmOutChannelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When local is true, the page redraws from the cached alarmInInfo without a device call,
     * mapping channel -1 to 0 and sending (channel, pos) as handler message 100. Otherwise the
     * device is queried behind a progress dialog, and the redraw waits for onGetConfigResult.
     */
    private void requestAlarmInConfig(int channel, int pos, boolean local) {
        if (!local) {
            showProgressDialog(StringIds.common_msg_wait, false);
            AlarmConfigManager.getInstance().queryAlarmInConfig(device, channel);
        } else {
            // A cached config without abFlashEn hides the flashlight rows for the rest of the
            // page's life.
            if (!alarmInInfo.stuEventHandler.abFlashEn) {
                flashLightEnabled = false;
            }

            Message msg = new Message();
            int alarmIn = channel == -1 ? 0 : channel;
            msg.what = 100;
            msg.arg1 = alarmIn;
            msg.arg2 = pos;
            handler.sendMessage(msg);
        }
    }

    /**
     * Numbers inputs from 1 with two digits; count 3 gives the prefix followed by " 01", " 02" and
     * " 03". Locale.US keeps the digits ASCII. A count of 0 gives an empty array.
     */
    private void buildAlarmInNames(int count) {
        String pre = getString(StringIds.remote_alarm_in);
        alarmInNames = new String[count];
        int i = 0;
        while (i < count) {
            String alarmInName = pre + String.format(Locale.US, " %02d", i + 1);
            alarmInNames[i] = alarmInName;
            i++;
        }
    }

    /**
     * Unlike alarm-in names, the printed number is the channel value itself, not its position.
     * loadConfig passes 1..alarmOutCount, so position 0 reads " 01". An empty array leaves
     * alarmOutNames as it was, which may be null.
     */
    private void buildAlarmOutNames(int[] alarmOutChns) {
        int count = alarmOutChns.length;
        if (count > 0) {
            String pre = getString(StringIds.fun_alarm_out);
            alarmOutNames = new String[count];
            int i = 0;
            while (i < count) {
                int chn = alarmOutChns[i];
                String alarmOutName = pre + String.format(Locale.US, " %02d", chn);
                alarmOutNames[i] = alarmOutName;
                i++;
            }
        }
    }

    /**
     * Turns the 7×6 grid of time sections into a map keyed by the outer index 0–6. Each value is a
     * list of six beans holding a record mask and an "HH:MM - HH:MM" string, with seconds dropped.
     * For example, begin 8:05 and end 24:00 format as "08:05 - 24:00" and are shown as "08:05 -
     * 23:59".
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_ALARMIN_INFO config) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> weekTimeMap = new HashMap();
        CFG_TIME_SECTION[][] timeSections = config.stuTimeSection;

        for (int week = 0; week < 7; week++) {
            ArrayList timeList = new ArrayList();

            for (int day = 0; day < 6; day++) {
                int beginHour = timeSections[week][day].nBeginHour;
                int beginMinute = timeSections[week][day].nBeginMin;
                int endHour = timeSections[week][day].nEndHour;
                int endMinute = timeSections[week][day].nEndMin;

                Locale locale = Locale.US;
                String time = String.format(locale, "%02d:%02d - %02d:%02d", beginHour, beginMinute, endHour, endMinute);
                time = formatMinuteFiller(time);
                timeList.add(new DetectWeekTimeBean(timeSections[week][day].dwRecordMask, time));
            }

            weekTimeMap.put(week, timeList);
        }

        return weekTimeMap;
    }

    /**
     * Parses "mask HH:MM:SS-HH:MM:SS"; for example, "3 08:00:00-17:30:00" gives mask 3, begin
     * 8:00:00 and end 17:30:00. Only parts[1] is read, so the range must contain no spaces, and
     * each side needs all three fields.
     */
    private void parseTimeSectionWithSeconds(String s, CFG_TIME_SECTION timeSection) {
        String[] parts = s.split(" ");
        timeSection.dwRecordMask = Integer.parseInt(parts[0]);

        String[] timeRange = parts[1].split("-");
        String[] start = timeRange[0].split(":");
        String[] end = timeRange[1].split(":");

        timeSection.nBeginHour = Integer.parseInt(start[0]);
        timeSection.nBeginMin = Integer.parseInt(start[1]);
        timeSection.nBeginSec = Integer.parseInt(start[2]);
        timeSection.nEndHour = Integer.parseInt(end[0]);
        timeSection.nEndMin = Integer.parseInt(end[1]);
        timeSection.nEndSec = Integer.parseInt(end[2]);
    }

    /**
     * Parses the spaced form: "1 08:00 - 17:30" splits into ["1","08:00","-","17:30"], so the end
     * time is parts[3]. Seconds are set to 0.
     */
    private void parseTimeSectionSimple(String s, CFG_TIME_SECTION timeSection) {
        String[] parts = s.split(" ");
        timeSection.dwRecordMask = Integer.parseInt(parts[0]);

        String[] start = parts[1].split(":");
        String[] end = parts[3].split(":");

        timeSection.nBeginHour = Integer.parseInt(start[0]);
        timeSection.nBeginMin = Integer.parseInt(start[1]);
        timeSection.nBeginSec = 0;
        timeSection.nEndHour = Integer.parseInt(end[0]);
        timeSection.nEndMin = Integer.parseInt(end[1]);
        timeSection.nEndSec = 0;
    }

    /**
     * Runs in onCreate before initViews, so its view work is posted to the handler. Those messages
     * run after onCreate returns, once the views are bound. Without a device, only a toast is
     * shown, and no names or channel list are built.
     */
    private void loadConfig() {
        if (device == null) {
            showToastInfo(StringIds.common_msg_connect_timeout, 0);
            return;
        }

        if (alarmInCount > 1) {
            multipleAlarmIn = true;
        } else {
            multipleAlarmIn = false;
        }

        handler.sendEmptyMessage(101);

        // alarm outputs are numbered from 1
        int[] alarmOutChns = new int[alarmOutCount];
        int i = 0;
        while (i < alarmOutCount) {
            alarmOutChns[i] = i + 1;
            i++;
        }

        buildAlarmInNames(alarmInCount);
        buildAlarmOutNames(alarmOutChns);

        // channelNames backs the record and snapshot pickers. initViews also uses it to hide the
        // snapshot chooser when there is one channel.
        List<String> names = ChannelManager.instance().getNormalChannelNamesByDid(deviceId);
        channelNames = names.toArray(new String[0]);
        // Uses the config passed in the intent instead of querying the device.
        requestAlarmInConfig(channelIndex, 0, true);
    }

    /**
     * Binds every row and its tap action. Toggle rows flip their switch's tag, delay rows open
     * DelaySettingActivity with codes 103–106, and chooser rows open ChannelChooseActivity with
     * codes 108–112. This must run after setContentView.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.remote_type_alarm_local);
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        TextView rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(StringIds.common_save);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });

        alarmChannelText = (TextView) findViewById(R.id.alarm_channel);
        alarmChannelLayout = findViewById(R.id.alarm_channel_layout);
        alarmChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(108);
            }
        });

        startupSwitch = (ImageView) findViewById(R.id.alarm_startup);
        startupLayout = findViewById(R.id.alarm_startup_layout);
        startupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitchView(startupSwitch);
            }
        });
        detailSwitch = (ImageView) findViewById(R.id.alarm_detail);
        detailLayout = findViewById(R.id.alarm_detail_layout);
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDetailPanel();
            }
        });
        detailParent = findViewById(R.id.alarm_detail_parent);
        alarmInText = (TextView) findViewById(R.id.alarm_in);
        alarmInLayout = findViewById(R.id.alarm_in_layout);
        alarmInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(110);
            }
        });
        alarmDetectText = (TextView) findViewById(R.id.alarm_detect);
        alarmDetectLayout = findViewById(R.id.alarm_detect_layout);
        alarmDetectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeekTimeList();
            }
        });
        dejitterText = (TextView) findViewById(R.id.alarm_dejitter);
        dejitterLayout = findViewById(R.id.alarm_dejitter_layout);
        dejitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dvrType 20 caps the dejitter value at 100; every other type allows up to 600.
                // The minimum is 0.
                int maxValue = 20 == dvrType ? 100 : 600;
                int value = alarmInInfo.stuEventHandler.nEventLatch;
                openDelaySetting(103, value, 0, maxValue, getString(StringIds.remote_dejitter));
            }
        });

        sensorSwitch = (ImageView) findViewById(R.id.alarm_sensor);
        sensorLayout = findViewById(R.id.alarm_sensor_layout);
        sensorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitchView(sensorSwitch);
            }
        });
        flashlightSwitch = (ImageView) findViewById(R.id.alarm_flash_light);
        flashlightLayout = findViewById(R.id.alarm_flashlight_layout);
        flashlightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitchView(flashlightSwitch);
            }
        });
        flashlightDelayText = (TextView) findViewById(R.id.alarm_flashlight_delay);
        flashlightDelayLayout = findViewById(R.id.alarm_flashlight_delay_layout);
        flashlightDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = alarmInInfo.stuEventHandler.nFlashLatch;
                // Flashlight and record delays range from 10 to 300, while the alarm-out delay
                // below allows 0 to 300.
                openDelaySetting(104, value, 10, 300, getString(StringIds.remote_delay));
            }
        });
        recordSwitch = (ImageView) findViewById(R.id.alarm_record);
        recordLayout = findViewById(R.id.alarm_record_layout);
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitchView(recordSwitch);
            }
        });
        recordDelayText = (TextView) findViewById(R.id.alarm_record_delay);
        recordDelayLayout = findViewById(R.id.alarm_record_delay_layout);
        recordDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = alarmInInfo.stuEventHandler.nRecordLatch;
                openDelaySetting(105, value, 10, 300, getString(StringIds.remote_delay));
            }
        });
        recordChannelText = (TextView) findViewById(R.id.alarm_record_channel);
        recordChannelLayout = findViewById(R.id.alarm_record_channel_layout);
        recordChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(109);
            }
        });
        alarmOutSwitch = (ImageView) findViewById(R.id.alarm_alarmout);
        alarmOutLayout = findViewById(R.id.alarm_alarmout_layout);
        alarmOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitchView(alarmOutSwitch);
            }
        });
        alarmOutDelayText = (TextView) findViewById(R.id.alarm_alarmout_delay);
        alarmOutDelayLayout = findViewById(R.id.alarm_alarmout_delay_layout);
        alarmOutDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = alarmInInfo.stuEventHandler.nAlarmOutLatch;
                openDelaySetting(106, value, 0, 300, getString(StringIds.remote_delay));
            }
        });
        alarmOutChannelText = (TextView) findViewById(R.id.alarm_alarmout_channel);
        alarmOutChannelLayout = findViewById(R.id.alarm_alarmout_channel_layout);
        alarmOutChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(111);
            }
        });
        snapSwitch = (ImageView) findViewById(R.id.alarm_alarmout_snap);
        snapChannelText = (TextView) findViewById(R.id.snap_channel);
        snapLayout = findViewById(R.id.alarm_alarmout_snap_layout);
        snapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitchView(snapSwitch);
            }
        });
        snapChannelLayout = findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
        snapChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(112);
            }
        });

        // channel names stay unset when the device could not be found
        if (channelNames != null && channelNames.length == 1) {
            snapChannelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry of list is used directly as a position in alarmOutNames, and entries at or past
     * its length are skipped. Every name is followed by a space, so the text ends with one. If
     * names still cannot be built, the text is left as it was.
     */
    private void showAlarmOutChannels(int[] list) {
        if (alarmOutNames == null) {
            // Names are built for every channel up to the highest one in the mask, numbered from 1.
            int[] ids = StringUtility.channelNumbersUpTo(list);
            buildAlarmOutNames(ids);
        }

        if (alarmOutNames == null) return;

        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < list.length) {
            int chIndex = list[i];
            if (chIndex < alarmOutNames.length) {
                String channelName = alarmOutNames[chIndex];
                buffer.append(channelName + " ");
            }

            i++;
        }

        alarmOutChannelText.setText(buffer.toString());
    }

    /**
     * Same lookup as showAlarmOutChannels but over channelNames, which must already be set by
     * loadConfig.
     */
    private void showRecordChannels(int[] list) {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < list.length) {
            int chIndex = list[i];
            if (chIndex < channelNames.length) {
                String channelName = channelNames[chIndex];
                buffer.append(channelName + " ");
            }

            i++;
        }

        recordChannelText.setText(buffer.toString());
    }

    /**
     * Same lookup over channelNames, written to the snapshot row.
     */
    private void showSnapChannels(int[] list) {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < list.length) {
            int chIndex = list[i];
            if (chIndex < channelNames.length) {
                String channelName = channelNames[chIndex];
                buffer.append(channelName + " ");
            }

            i++;
        }

        snapChannelText.setText(buffer.toString());
    }

    /**
     * Redraws every row from alarmInInfo. alarmIn indexes alarmInNames, so it must be below
     * alarmInCount. alarmInIndex is printed one-based, so 0 shows " 01". The record, alarm-out and
     * snapshot masks are each turned into a channel list and shown by name.
     */
    private void refreshUi(int alarmIn, int alarmInIndex) {
        CFG_ALARMIN_INFO config = alarmInInfo;
        CFG_ALARM_MSG_HANDLE event = config.stuEventHandler;

        alarmChannelText.setText(alarmInNames[alarmIn]);

        setSwitchState(startupSwitch, config.bEnable);
        alarmInText.setText(getString(StringIds.remote_alarm_in) +
                String.format(Locale.US, " %02d", alarmInIndex + 1));

        String spMinute = getString(StringIds.remote_second);
        alarmDetectText.setText("");
        dejitterText.setText(String.valueOf(event.nEventLatch) + spMinute);

        // nAlarmType 1 shows the sensor switch on; any other value shows it off.
        boolean sensorEnabled = config.nAlarmType == 1;
        setSwitchState(sensorSwitch, sensorEnabled);
        if (flashLightEnabled) {
            setSwitchState(flashlightSwitch, event.bFlashEnable);
            flashlightDelayText.setText(event.nFlashLatch + spMinute);
        } else {
            flashlightLayout.setVisibility(View.GONE);
            flashlightDelayLayout.setVisibility(View.GONE);
        }

        setSwitchState(recordSwitch, event.bRecordEnable);
        recordDelayText.setText(event.nRecordLatch + spMinute);

        int[] recordMask = StringUtility.getUseFulChns(event.dwRecordMask);
        showRecordChannels(recordMask);
        setSwitchState(alarmOutSwitch, event.bAlarmOutEn);
        alarmOutDelayText.setText(event.nAlarmOutLatch + spMinute);

        int[] alarmOutMask = StringUtility.getUseFulChns(event.dwAlarmOutMask);
        showAlarmOutChannels(alarmOutMask);

        alarmOutMask = StringUtility.getUseFulChns(event.dwSnapshot);
        showSnapChannels(alarmOutMask);
        setSwitchState(snapSwitch, event.bSnapshotEn);
    }

    private void clearState() {
    }

    /**
     * Builds the picker input for each request code. 108 and 110 pick one alarm input (type 100)
     * with the current choice preselected. 109 and 112 pick video channels from the record and
     * snapshot masks, and 111 picks alarm outputs. Any other code sends null extras. The answer
     * returns to onActivityResult under the same code.
     */
    private void openChannelChooser(int requestCode) {
        Intent intent = new Intent();
        CFG_ALARM_MSG_HANDLE event = alarmInInfo.stuEventHandler;
        int[] mask = null;
        String[] channels = null;

        switch (requestCode) {
            case 108:
                intent.putExtra("type", 100);
                mask = new int[]{channelIndex};
                channels = alarmInNames;
                break;
            case 109:
                mask = StringUtility.getUseFulChns(event.dwRecordMask);
                channels = channelNames;
                break;
            case 110:
                intent.putExtra("type", 100);
                mask = new int[]{alarmInChannel};
                channels = alarmInNames;
                break;
            case 111:
                mask = StringUtility.getUseFulChns(event.dwAlarmOutMask);
                channels = alarmOutNames;
                break;
            case 112:
                mask = StringUtility.getUseFulChns(event.dwSnapshot);
                channels = channelNames;
                break;
        }

        intent.putExtra("usefulChannel", mask);
        intent.putExtra("channelNames", channels);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * Sends the current value and the allowed range; the chosen value comes back as the "delay"
     * extra.
     */
    private void openDelaySetting(int requestCode, int value, int minValue, int maxValue, String title) {
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", value);
        intent.putExtra("min", minValue);
        intent.putExtra("max", maxValue);
        intent.putExtra("configTitle", title);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * Started without a request code, so nothing returns through onActivityResult from here. The
     * schedule map is built fresh from alarmInInfo on each open.
     */
    private void openWeekTimeList() {
        if (device == null || alarmInInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", "type_motion_alarm");
        bundle.putSerializable("time", buildWeekTimeMap(alarmInInfo));
        bundle.putSerializable("device", device);
        goToActivity(WeekDetectTimeListActivity.class, bundle);
    }

    /**
     * Reads a flat list of 42 strings row by row, where section j of row i is at index i*6+j; row
     * 2, section 3 is index 15. Fewer than 42 entries throws. It edits alarmInInfo in place, so
     * the changes reach the device only on the next save.
     */
    private void applyWeekTimeList(ArrayList<String> times) {
        CFG_TIME_SECTION[][] timeSections = alarmInInfo.stuTimeSection;

        int i = 0;
        while (i < 7) {
            int j = 0;
            while (j < 6) {
                String s = times.get((i * 6) + j);
                parseTimeSectionWithSeconds(s, timeSections[i][j]);
                j++;
            }
            i++;
        }
    }

    /**
     * Same 42-entry layout as applyWeekTimeList, but in the spaced form without seconds.
     */
    private void applyWeekTimeListFromEvent(ArrayList<String> times) {
        CFG_TIME_SECTION[][] timeSections = alarmInInfo.stuTimeSection;

        int i = 0;
        while (i < 7) {
            int j = 0;
            while (j < 6) {
                String s = times.get((i * 6) + j);
                parseTimeSectionSimple(s, timeSections[i][j]);
                j++;
            }
            i++;
        }
    }

    @Override
    public void onGetConfigResult(int success, LoginHandle loginHandle, Integer requestChannel, Integer requestIndex, CFG_ALARMIN_INFO info) {
        hideProgressDialog();
        if (success == 0) {
            alarmInInfo = info;
            if (!alarmInInfo.stuEventHandler.abFlashEn) {
                flashLightEnabled = false;
            }

            Message msg = new Message();
            if (channelIndex == -1) {
                channelIndex = 0;
            }

            msg.what = 100;
            msg.arg1 = channelIndex;
            msg.arg2 = alarmInChannel;
            handler.sendMessage(msg);
        } else {
            showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers change nothing.
        if (resultCode != RESULT_OK) return;

        String spSecond = getString(StringIds.remote_second);

        // Delay pickers answer with "delay". Without data it stays 0, and cases 103–106 still
        // write that 0.
        int delay = 0;
        if (data != null) {
            delay = data.getIntExtra("delay", 0);
        }
        CFG_ALARM_MSG_HANDLE event = alarmInInfo.stuEventHandler;

        switch (requestCode) {
            // No call in this class requests code 102. The case applies a schedule list in the
            // seconds form.
            case 102:
                if (data != null) {
                    ArrayList<String> timeList = data.getStringArrayListExtra("time");
                    applyWeekTimeList(timeList);
                }
                break;
            case 103:
                dejitterText.setText(delay + spSecond);
                event.nEventLatch = delay;
                break;
            case 104:
                flashlightDelayText.setText(delay + spSecond);
                event.nFlashLatch = delay;
                break;
            case 105:
                recordDelayText.setText(delay + spSecond);
                event.nRecordLatch = delay;
                break;
            case 106:
                alarmOutDelayText.setText(delay + spSecond);
                event.nAlarmOutLatch = delay;
                break;
            case 108:
                if (data != null) {
                    // On a successful reply the device's config replaces alarmInInfo, so unsaved
                    // edits made for the previous channel are dropped.
                    channelIndex = data.getIntExtra("channelNum", 0);
                    requestAlarmInConfig(channelIndex, alarmInChannel, false);
                }
                break;
            case 109:
                if (data != null) {
                    int[] useFulChannel = data.getIntArrayExtra("usefulChannel");
                    event.dwRecordMask = StringUtility.intArrayToMask(useFulChannel, event.dwRecordMask);
                    // The has-mask flag is raised only for a non-empty choice; an empty choice
                    // leaves it as it was. Cases 111 and 112 follow the same rule.
                    if (useFulChannel.length > 0) {
                        event.abRecordMask = true;
                    }

                    showRecordChannels(useFulChannel);
                }
                break;
            case 110:
                if (data != null) {
                    int index = data.getIntExtra("channelNum", 0);
                    // index must be a valid position in alarmInNames.
                    alarmInText.setText(alarmInNames[index]);
                    alarmInChannel = index;
                    refreshUi(channelIndex, index);
                }
                break;
            case 111:
                if (data != null) {
                    int[] useFulChannel = data.getIntArrayExtra("usefulChannel");
                    event.dwAlarmOutMask = StringUtility.intArrayToMask(useFulChannel, event.dwAlarmOutMask);
                    if (useFulChannel.length > 0) {
                        event.abAlarmOutMask = true;
                    }

                    showAlarmOutChannels(useFulChannel);
                }
                break;
            case 112:
                if (data != null) {
                    int[] useFulChannel = data.getIntArrayExtra("usefulChannel");
                    event.dwSnapshot = StringUtility.intArrayToMask(useFulChannel, event.dwSnapshot);
                    if (useFulChannel.length > 0) {
                        event.abSnapshot = true;
                    }

                    showSnapChannels(useFulChannel);
                }
                break;
        }
    }

    // 100 refreshes the page for (alarm channel, alarm-in index); 101 hides the multi-alarm rows
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the user leaves, and a finishing page is not redrawn.
            if (isFinishing()) return;

            switch (msg.what) {
                case 100:
                    int alarmIn = msg.arg1;
                    int alarmInIndex = msg.arg2;
                    refreshUi(alarmIn, alarmInIndex);
                    break;
                case 101:
                    updateMultiAlarmLayout();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initParams reads the intent that loadConfig needs, and the layout must exist before
        // initViews looks up views. The messages posted by loadConfig run only after onCreate, by
        // which time the views are bound.
        initParams();
        setContentView(R.layout.device_module_alarm_motion_config);
        loadConfig();
        initViews();

        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
        disconnectReceiver = new DisconnectReceiver();
        registerReceiverCompat(disconnectReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        releaseResources();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through finishPage like the title button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserNameList event) {
        // Applies a schedule list delivered on the main thread; a null list is ignored.
        ArrayList<String> timeSections = event.getStrings();
        if (timeSections != null) {
            applyWeekTimeListFromEvent(timeSections);
        }
    }

    @Override
    protected void onPause() {
        synchronized (stateLock) {
            activityState = ActivityState.Pause;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        synchronized (stateLock) {
            activityState = ActivityState.Resume;
            if (disconnectedWhilePaused) {
                disconnectedWhilePaused = false;
                showErrorDialog(StringIds.dev_state_disconnected, true);
            }
        }

        // Re-attaches this page as the manager's listener on every resume, so query and save
        // results reach it.
        AlarmConfigManager.getInstance().setListener(this);

        super.onResume();
    }

    @Override
    public void onSaveConfigResult(int success) {
        // A result of 0 means saved; either way, the progress dialog from saveConfig is closed.
        hideProgressDialog();
        if (success == 0) {
            showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
        } else {
            showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
        }
    }
}
