/*
 * Edits the configuration of one network alarm input on a device and sends it back through
 * AlarmEventDispatcher. The config object arrives in the launching intent. loadData builds the
 * alarm input and output name lists, and a message posted to handler fills every row from
 * alarmNetInfo once the views exist. Switch rows keep their state in the image tag ("on" or
 * "off"). Delay and channel rows open child screens, and onActivityResult writes their results
 * straight into alarmNetInfo.stuEventHandler. Saving copies the switch tags into the same object
 * and pushes it, while onAlarmGet and onAlarmSet receive the dispatcher's replies because onResume
 * registers this activity as its listener.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet;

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
import android.widget.Toast;

import com.company.NetSDK.CFG_ALARM_MSG_HANDLE;
import com.company.NetSDK.CFG_NETALARMIN_INFO;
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

import app.alarm.AlarmEventDispatcher;
import app.resources.AnimRes;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import device.config.ModelNameList;

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmNetActivity extends BaseMvpActivity implements AlarmEventDispatcher.AlarmListener {
    /**
     * Written by onPause and onResume and read by DisconnectReceiver, each time under lock, so the
     * receiver can tell whether a dialog may be shown right away.
     */
    private ActivityState activityState;
    /**
     * Set when a disconnect arrives while the screen is paused; onResume clears it and shows the
     * dialog then.
     */
    private boolean disconnected;
    private DisconnectReceiver disconnectReceiver;
    /**
     * Monitor object that keeps reads and writes of activityState and disconnected together.
     */
    private byte[] lock = new byte[1];
    private DBHelper dbHelper;

    /**
     * 是否为多通道报警主机
     */
    private boolean multiAlarmIn = true;
    /**
     * Looked up by deviceId. When it is null, loadData stops early and openWeekDetectListActivity
     * does nothing.
     */
    private Device device;
    /**
     * Index i holds the name for alarm input i + 1.
     */
    private String[] alarmInNames;
    /**
     * Working copy of the alarm input config. Every edit on this screen is written here, and
     * saveConfig sends this object. onAlarmGet replaces it with the copy read from the device.
     */
    private CFG_NETALARMIN_INFO alarmNetInfo;

    /**
     * Index of the selected alarm host channel, seeded from alarmNetInfo.nChannelID. A value of -1
     * is turned into 0 before the views are filled.
     */
    private int channelId = 0;
    /**
     * Kept across host channel changes; only the REQUEST_ALARMIN_CHN result updates it.
     */
    private int alarmInChannel = 0; // 当前选择的报警输入通道索引
    
    /**
     * Stays -1 when the intent carries no device id.
     */
    private int deviceId;
    /**
     * A count above 1 makes multiAlarmIn true. The count also sets how many alarm input names are
     * built.
     */
    private Integer alarmInCount = 0;
    /**
     * Names of the device's normal channels, indexed by the values that getUseFulChns returns for
     * the record and snapshot masks. Stays null when no device was found.
     */
    private String[] channelNames;

    /**
     * Number of alarm outputs; loadData numbers them 1 to alarmOutCount.
     */
    private Integer alarmOutCount = 0;
    /**
     * Stays null until buildAlarmOutNames receives a non-empty array.
     */
    private String[] alarmOutNames;

    /**
     * Only compared with 20, to choose the dejitter upper bound.
     */
    private int dvrType;
    /**
     * Starts from the intent extra and is cleared when a config has abFlashEn false. Once it is
     * false, refreshAlarmViews hides the flash rows.
     */
    private boolean flashLightSupported = true; // 警灯

    // 请求码
    private final static int REQUEST_SET_DETECT_TIME = 102;
    /**
     * Each request code is also the type passed to startChannelChooserActivity or
     * startDelaySettingActivity. onActivityResult switches on it to decide which field receives
     * the returned value.
     */
    private final static int REQUEST_ET_DEJITTER = 103;
    private final static int REQUEST_FLASHLIGHT_DELAY = 104;
    private final static int REQUEST_ALARM_RECORD_DELAY = 105;
    private final static int REQUEST_ALARMOUT_DELAY = 106;
    private final static int REQUEST_NET_ALARMIN_CHN = 108;
    private final static int REQUEST_ALARM_RECORD_CHN = 109;
    private final static int REQUEST_ALARMIN_CHN = 110;
    private final static int REQUEST_ALARMOUT_CHN = 111;
    private final static int REQUEST_SNAP_CHN = 112;

    private TextView alarmChannelText;
    private View alarmChannelLayout;

    // 报警信息设置
    private ImageView alarmStartupImage;
    private View alarmStartupLayout; // 布防开关
    private ImageView alarmDetailImage;
    private View alarmDetailLayout; // 显示/隐藏按钮

    // 报警详情列表
    private Animation pushTopOutAnimation; // 下移
    private Animation pushTopInAnimation; // 上移
    /**
     * Shown by switchAlarmDetail before sliding in, and hidden by the push-out listener after
     * sliding out.
     */
    private View alarmDetailParent;
    private TextView alarmInText; // 报警输入

    private View alarmInLayout;
    private TextView alarmDetectText;
    private View alarmDetectLayout;
    private TextView alarmDejitterText; // 消除抖动

    private View alarmDejitterLayout;
    private ImageView alarmSensorImage; // 报警类型
    private View alarmSensorLayout;

    private ImageView alarmFlashlightImage; // 警灯
    private View alarmFlashlightLayout;
    private TextView alarmFlashlightDelayText;

    private View alarmFlashlightDelayLayout;
    private ImageView alarmRecordImage; // 录像
    private View alarmRecordLayout;
    private TextView alarmRecordDelayText;

    private View alarmRecordDelayLayout;
    private TextView alarmRecordChannelText; // 录像通道

    private View alarmRecordChannelLayout;
    private ImageView alarmAlarmoutImage; // 报警
    private View alarmAlarmoutLayout;
    private TextView alarmAlarmoutDelayText;

    private View alarmAlarmoutDelayLayout;
    private TextView alarmAlarmoutChannelText; // 报警通道

    private View alarmAlarmoutChannelLayout;
    private ImageView alarmAlarmoutSnapImage; // 抓图
    private View alarmAlarmoutSnapLayout;

    private View alarmSnapChannelChooseLayout;
    private TextView snapChannelText;

    /**
     * Reads each switch's state from its image tag, so every tag must already hold "on" or "off";
     * setSwitchState and switchOnOff maintain these tags. Delay, channel and time edits are
     * already in alarmNetInfo and are sent as they are. The progress dialog stays until onAlarmSet
     * hides it.
     */
    private void saveConfig() {
        showProgressDialog(StringIds.common_msg_wait, false);

        CFG_NETALARMIN_INFO netAlarmInInfo = alarmNetInfo; // 取网络报警通道配置
        // eventHandler is the same object as alarmNetInfo.stuEventHandler, so the writes below
        // change the stored config directly.
        CFG_ALARM_MSG_HANDLE eventHandler = netAlarmInInfo.stuEventHandler;

        // 跟新网络报警输入设置
        netAlarmInInfo.bEnable = alarmStartupImage.getTag().equals("on");
        // nAlarmType is 1 when the sensor switch is on and 0 otherwise, matching how
        // refreshAlarmViews reads it.
        netAlarmInInfo.nAlarmType = alarmSensorImage.getTag().equals("on") ? 1 : 0;
        // 更新事件处理
        eventHandler.bFlashEnable = alarmFlashlightImage.getTag().equals("on");// 警灯
        eventHandler.bRecordEnable = alarmRecordImage.getTag().equals("on");
        eventHandler.bAlarmOutEn = alarmAlarmoutImage.getTag().equals("on");
        eventHandler.bSnapshotEn = alarmAlarmoutSnapImage.getTag().equals("on");

        // The call is asynchronous, and its outcome arrives in onAlarmSet.
        AlarmEventDispatcher.getInstance().pushAlarmConfig(device, channelId, netAlarmInInfo);
    }

    /**
     * Reacts to the first "disconnect" action and then unregisters itself, so later broadcasts are
     * not received.
     */
    private class DisconnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored and leave the receiver registered.
            if (intent.getAction().equals("disconnect")) {
                // Checked under lock so that a pause or resume cannot change activityState between
                // the check and the update. While the screen is paused, the dialog is deferred to
                // onResume.
                synchronized (lock) {
                    if (activityState == ActivityState.Pause) {
                        disconnected = true;
                    } else {
                        // Passing true makes confirming the dialog close the screen.
                        showMessageDialog(StringIds.dev_state_disconnected, true);
                    }
                }
                unregisterDisconnectReceiver();
            }
        }
    }

    /**
     * Sets both the tag, which saveConfig reads, and the selected state, which drives the
     * drawable, so the two stay in step.
     */
    private void setSwitchState(ImageView view, boolean state) {
        if (state) {
            view.setTag("on");
            view.setSelected(true);
        } else {
            view.setTag("off");
            view.setSelected(false);
        }
    }

    /**
     * runOnUiThread runs the task at once when already on the main thread and posts it otherwise.
     * ShowMessageTask skips the dialog if the activity is finishing.
     */
    private void showMessageDialog(final int textId, final boolean close) {
        runOnUiThread(new ShowMessageTask(this, textId, close));
    }

    /**
     * Replaces an end time of 24:00 with 23:59; for example, "08:00 - 24:00" becomes "08:00 -
     * 23:59". Other strings, including null or empty ones, come back unchanged. It expects the
     * "HH:MM - HH:MM" form that buildWeekTimeMap builds.
     */
    private String normalizeTimeRange(String timeRange) {
        if (StringUtils.notNullNorEmpty(timeRange) && timeRange.contains("24:00")) {
            String[] tempTime = timeRange.split(" - ");
            if (tempTime[1].equals("24:00")) {
                timeRange = tempTime[0] + " - 23:59";
            }
        }
        return timeRange;
    }


    /**
     * 读取Intent中的配置参数
     */
    private void readIntentExtras() {
        AppContext.getInstance().getDeviceData();
        dbHelper = new DBHelper();

        Intent intent = getIntent();
        // Defaults to supported; a config whose abFlashEn is false can still turn it off later.
        flashLightSupported = intent.getBooleanExtra("flashLightInfo", true);
        deviceId = intent.getIntExtra("deviceId", -1);

        dvrType = intent.getIntExtra("dvrType", 0);
        alarmInCount = intent.getIntExtra("alarmInCount", 0);
        alarmOutCount = intent.getIntExtra("alarmOutCount", 0);
        // The config must be present, because channelId is read from it on the next line and every
        // view refresh uses it.
        alarmNetInfo = (CFG_NETALARMIN_INFO) intent.getSerializableExtra("alamrNetInfo");
        channelId = alarmNetInfo.nChannelID;

        device = DeviceManager.instance().getDeviceByID(deviceId);

        pushTopInAnimation = AnimationUtils.loadAnimation(this, AnimRes.push_top_in2);
        pushTopOutAnimation = AnimationUtils.loadAnimation(this, AnimRes.push_top_out2);
        // The push-out animation only slides the list. This listener hides the list when the
        // animation ends, so it stays visible while it moves.
        pushTopOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                //如果是下移动画，当播放到最后，就隐藏起来。
                alarmDetailParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Nulls the field after unregistering. Because of that, the receiver itself and both callers
     * of releaseResources can call this without unregistering twice.
     */
    private void unregisterDisconnectReceiver() {
        if (disconnectReceiver != null) {
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }


    /**
     * 显示/隐藏 报警信息设置
     * 当区域向下移动，应该要产生隐藏动画
     */
    private void switchAlarmDetail() {
        // The tag holds the expanded state. The list is made visible before the slide-in starts,
        // while hiding waits for the push-out listener.
        if (alarmDetailImage.getTag().equals("off")) {
            alarmDetailImage.setTag("on");
            alarmDetailImage.setSelected(true);
            alarmDetailParent.setVisibility(View.VISIBLE);
            alarmDetailParent.startAnimation(pushTopInAnimation);
            
        } else {
            alarmDetailImage.setTag("off");
            alarmDetailImage.setSelected(false);
            alarmDetailParent.startAnimation(pushTopOutAnimation);
        }
    }

    /**
     * Flips the tag between "on" and "off" and keeps the selected state in step. Any tag other
     * than "off" is treated as on.
     */
    private void switchOnOff(ImageView view) {
        if (view.getTag().equals("off")) {
            view.setTag("on");
            view.setSelected(true);
        } else {
            view.setTag("off");
            view.setSelected(false);
        }
    }

    /**
     * Package-private so that ConfirmClickListener can close the screen from the disconnect
     * dialog.
     */
    void exitActivity() {
        releaseResources();
        finish();
    }

    /**
     * Runs from both exitActivity and onDestroy, so it can run twice in one lifetime.
     */
    private void releaseResources() {
        dbHelper.close();
        onRelease();
        unregisterDisconnectReceiver();
    }

    /**
     * Runs from handler message 101, after initViews, because it touches views that do not exist
     * yet when loadData posts the message.
     */
    private void hideUnsupportedItems() {
        if (!multiAlarmIn) {
            // 单通道不支持 
            // 报警主机 通道选择
            alarmChannelLayout.setVisibility(View.GONE);
            // 录像通道
            alarmRecordChannelLayout.setVisibility(View.GONE); // 隐藏录像通道，则分隔线颜色不对，需要改一下最后一个background
            alarmRecordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
            // 报警通道
            alarmAlarmoutChannelLayout.setVisibility(View.GONE);
        }
    }

    // 如果useCache为true，采用缓存。false，则调sdk重新获取
    private void fetchAlarmConfig(int channel, int alarmInChannel, boolean useCache) {
        // With useCache false, the device is queried, and onAlarmGet receives the result while the
        // progress dialog stays up until then.
        if (!useCache) {
            showProgressDialog(StringIds.common_msg_wait, false);
            AlarmEventDispatcher.getInstance().fetchAlarmConfig(device, channel);
        } else {
            // Applies the same flash check as onAlarmGet, but to the config already in hand.
            if (!alarmNetInfo.stuEventHandler.abFlashEn) {
                flashLightSupported = false; // 设备不支持警灯
            }

            Message msg = new Message();

            // A value of -1 becomes 0 in both the local variable and the field, so later chooser
            // and refresh calls use channel 0.
            if (channel == -1) {
                channel = 0;
                channelId = 0;
            }

            // Message 100 makes handler call refreshAlarmViews(arg1, arg2) after the views exist.
            msg.what = 100;
            msg.arg1 = channel;
            msg.arg2 = alarmInChannel;
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化报警输入通道
     */
    private void buildAlarmInNames(int count) {
        // For a count of 3, the names are "<label> 01", "<label> 02" and "<label> 03", where label
        // is the remote_alarm_in string. A count of 0 gives an empty array.
        String head = getString(StringIds.remote_alarm_in);
        alarmInNames = new String[count];
        for (int i = 0; i < alarmInNames.length; i++) {
            alarmInNames[i] = head + String.format(Locale.US," %02d", i + 1);
        }
    }

    /**
     * 初始化报警输出
     */
    private void buildAlarmOutNames(int[] alarmOutChannels) {
        // Names use the numbers stored in the array, not their positions: {1, 2} gives "<label>
        // 01" and "<label> 02". An empty array leaves alarmOutNames as it was, which may be null.
        int count = alarmOutChannels.length;
        if (count > 0) {
            String head = getString(StringIds.fun_alarm_out);
            alarmOutNames = new String[count];
            for (int i = 0; i < count; i++) {
                alarmOutNames[i] = head + String.format(Locale.US," %02d", alarmOutChannels[i]);
            }
        }
    }

    /**
     * Turns the 7 × 6 time grid into a map keyed by day 0 to 6. Each day holds six beans with the
     * section's mask and an "HH:MM - HH:MM" string, and seconds are dropped. A section from 8:00
     * to 24:00 becomes "08:00 - 23:59" through normalizeTimeRange.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekTimeMap(CFG_NETALARMIN_INFO info) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> data = new HashMap<Integer, ArrayList<DetectWeekTimeBean>>();

        String timeStr;
        CFG_TIME_SECTION[][] time = info.stuTimeSection; // 一周内每天的时间段

        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> weekTimeList = new ArrayList<DetectWeekTimeBean>();
            for (int j = 0; j < 6; j++) {
                timeStr = normalizeTimeRange(String.format(Locale.US,"%02d:%02d - %02d:%02d",
                        time[i][j].nBeginHour,
                        time[i][j].nBeginMin,
                        time[i][j].nEndHour,
                        time[i][j].nEndMin));
                weekTimeList.add(new DetectWeekTimeBean(time[i][j].dwRecordMask, timeStr));
            }

            data.put(i, weekTimeList);
        }
        return data;
    }

    private void parseFullTimeSection(String fullTimeSection, CFG_TIME_SECTION timeSection) {
        String[] time_0 = fullTimeSection.split(" ");
        int dwRecordMask = Integer.parseInt(time_0[0]);
        timeSection.dwRecordMask = dwRecordMask;

        String[] time_1 = time_0[1].split("-");
        String[] begin_time = time_1[0].split(":");
        String[] end_time = time_1[1].split(":");
        timeSection.nBeginHour = Integer.parseInt(begin_time[0]);
        timeSection.nBeginMin = Integer.parseInt(begin_time[1]);
        timeSection.nBeginSec = Integer.parseInt(begin_time[2]);
        timeSection.nEndHour = Integer.parseInt(end_time[0]);
        timeSection.nEndMin = Integer.parseInt(end_time[1]);
        timeSection.nEndSec = Integer.parseInt(end_time[2]);
    }

    private void parseShortTimeSection(String shortTimeSection, CFG_TIME_SECTION timeSection) {
        String[] time_0 = shortTimeSection.split(" ");
        int dwRecordMask = Integer.parseInt(time_0[0]);

        timeSection.dwRecordMask = dwRecordMask;

        String[] begin_time = time_0[1].split(":");
        String[] end_time = time_0[3].split(":");
        timeSection.nBeginHour = Integer.parseInt(begin_time[0]);
        timeSection.nBeginMin = Integer.parseInt(begin_time[1]);
        timeSection.nBeginSec = 0;
        timeSection.nEndHour = Integer.parseInt(end_time[0]);
        timeSection.nEndMin = Integer.parseInt(end_time[1]);
        timeSection.nEndSec = 0;
    }

    /**
     * 加载通道报警信息
     */
    private void loadData() {
        // Without a device, nothing is built or posted. The name arrays and channelNames stay
        // null, and the rows keep their layout defaults.
        if (device == null) {
            showToastInfo(StringIds.common_msg_connect_timeout, Toast.LENGTH_SHORT);
            return;
        }

        // 设置为多通道报警主机
        if (alarmInCount > 1) {
            multiAlarmIn = true;
        } else {
            multiAlarmIn = false;
        }

        // Posted rather than called directly, because hideUnsupportedItems needs views that
        // initViews creates after this method returns. The message runs once onCreate has
        // finished.
        handler.sendEmptyMessage(101);

        // 报警输出通道号
        int[] alarmOutChn = new int[alarmOutCount];
        // Output numbers start at 1, so for alarmOutCount 3, alarmOutChn is {1, 2, 3}.
        for (int i = 0; i < alarmOutChn.length; i++) {
            alarmOutChn[i] = i + 1;
        }

        buildAlarmInNames(alarmInCount);
        buildAlarmOutNames(alarmOutChn);

        //获取普通通道名称
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);

        // 使用Intent中传入的报警配置刷新界面
        fetchAlarmConfig(channelId, 0, true);
    }

    /**
     * Binds every row and wires its click to a toggle, a channel chooser or a delay editor. It
     * must run after loadData, because the snapshot chooser row depends on channelNames.
     */
    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(StringIds.remote_type_alarm_network);

        ImageView imageBack = (ImageView) findViewById(R.id.title_left_image);
        imageBack.setBackgroundResource(R.drawable.title_btn_back);
        imageBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

        TextView saveText = (TextView) findViewById(R.id.title_right_text);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(StringIds.common_save);
        saveText.setOnClickListener(new View.OnClickListener() {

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
                startChannelChooserActivity(REQUEST_NET_ALARMIN_CHN);
            }
        });

        // 报警信息设置
        alarmStartupImage = (ImageView) findViewById(R.id.alarm_startup);
        alarmStartupLayout = findViewById(R.id.alarm_startup_layout);
        alarmStartupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchOnOff(alarmStartupImage);
            }
        });

        alarmDetailImage = (ImageView) findViewById(R.id.alarm_detail);
        alarmDetailLayout = findViewById(R.id.alarm_detail_layout);
        alarmDetailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchAlarmDetail();
            }
        });

        // 报警详情列表
        alarmDetailParent = findViewById(R.id.alarm_detail_parent);
        alarmInText = (TextView) findViewById(R.id.alarm_in);
        alarmInLayout = findViewById(R.id.alarm_in_layout);
        alarmInLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startChannelChooserActivity(REQUEST_ALARMIN_CHN);
            }
        });

        alarmDetectText = (TextView) findViewById(R.id.alarm_detect);
        alarmDetectLayout = findViewById(R.id.alarm_detect_layout);
        alarmDetectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openWeekDetectListActivity();
            }
        });

        alarmDejitterText = (TextView) findViewById(R.id.alarm_dejitter);
        alarmDejitterLayout = findViewById(R.id.alarm_dejitter_layout);
        alarmDejitterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When dvrType is 20, dejitter is capped at 100; any other type is capped at 600.
                // The minimum is 0 in both cases.
                int maxValue = 20 == dvrType ? 100 : 600;
                startDelaySettingActivity(REQUEST_ET_DEJITTER,
                        alarmNetInfo.stuEventHandler.nEventLatch, 0, maxValue,
                        getString(StringIds.remote_dejitter));
            }
        });
        // The hidden row keeps its listener but cannot be tapped while it is GONE; the sensor row
        // below is handled the same way.
        alarmDejitterLayout.setVisibility(View.GONE); // 隐藏消除抖动

        alarmSensorImage = (ImageView) findViewById(R.id.alarm_sensor);
        alarmSensorLayout = findViewById(R.id.alarm_sensor_layout);
        alarmSensorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchOnOff(alarmSensorImage);
            }
        });
        alarmSensorLayout.setVisibility(View.GONE); // 隐藏报警类型

        alarmFlashlightImage = (ImageView) findViewById(R.id.alarm_flash_light);
        alarmFlashlightLayout = findViewById(R.id.alarm_flashlight_layout);
        alarmFlashlightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchOnOff(alarmFlashlightImage);
            }
        });
        alarmFlashlightDelayText = (TextView) findViewById(R.id.alarm_flashlight_delay);
        alarmFlashlightDelayLayout = findViewById(R.id.alarm_flashlight_delay_layout);
        alarmFlashlightDelayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flash and record delays range from 10 to 300, while the alarm output delay
                // ranges from 0 to 300.
                startDelaySettingActivity(REQUEST_FLASHLIGHT_DELAY,
                        alarmNetInfo.stuEventHandler.nFlashLatch, 10, 300,
                        getString(StringIds.remote_delay));
            }
        });

        alarmRecordImage = (ImageView) findViewById(R.id.alarm_record);
        alarmRecordLayout = findViewById(R.id.alarm_record_layout);
        alarmRecordLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchOnOff(alarmRecordImage);
            }
        });
        alarmRecordDelayText = (TextView) findViewById(R.id.alarm_record_delay);
        alarmRecordDelayLayout = findViewById(R.id.alarm_record_delay_layout);
        alarmRecordDelayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startDelaySettingActivity(REQUEST_ALARM_RECORD_DELAY,
                        alarmNetInfo.stuEventHandler.nRecordLatch, 10, 300,
                        getString(StringIds.remote_delay));
            }
        });

        alarmRecordChannelText = (TextView) findViewById(R.id.alarm_record_channel);
        alarmRecordChannelLayout = findViewById(R.id.alarm_record_channel_layout);
        alarmRecordChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startChannelChooserActivity(REQUEST_ALARM_RECORD_CHN);
            }
        });

        alarmAlarmoutImage = (ImageView) findViewById(R.id.alarm_alarmout);
        alarmAlarmoutLayout = findViewById(R.id.alarm_alarmout_layout);
        alarmAlarmoutLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchOnOff(alarmAlarmoutImage);
            }
        });
        alarmAlarmoutDelayText = (TextView) findViewById(R.id.alarm_alarmout_delay);
        alarmAlarmoutDelayLayout = findViewById(R.id.alarm_alarmout_delay_layout);
        alarmAlarmoutDelayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startDelaySettingActivity(REQUEST_ALARMOUT_DELAY,
                        alarmNetInfo.stuEventHandler.nAlarmOutLatch, 0, 300,
                        getString(StringIds.remote_delay));
            }
        });

        alarmAlarmoutChannelText = (TextView) findViewById(R.id.alarm_alarmout_channel);
        alarmAlarmoutChannelLayout = findViewById(R.id.alarm_alarmout_channel_layout);
        alarmAlarmoutChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startChannelChooserActivity(REQUEST_ALARMOUT_CHN);
            }
        });

        alarmAlarmoutSnapImage = (ImageView) findViewById(R.id.alarm_alarmout_snap);
        snapChannelText = (TextView) findViewById(R.id.snap_channel);
        alarmAlarmoutSnapLayout = findViewById(R.id.alarm_alarmout_snap_layout);
        alarmAlarmoutSnapLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switchOnOff(alarmAlarmoutSnapImage);
            }
        });
        alarmSnapChannelChooseLayout = findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
        alarmSnapChannelChooseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startChannelChooserActivity(REQUEST_SNAP_CHN);
            }
        });
        // 设备为空时通道名称未加载
        if (channelNames != null && channelNames.length == 1) {
            // With exactly one normal channel, there is nothing to choose for snapshots. When
            // channelNames is null, the row stays visible.
            alarmSnapChannelChooseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示报警输出通道
     *
     * @param recordChns
     */
    private void showAlarmOutChannels(int[] recordChns) {
        // alarmOutNames is null here when loadData built none, for example when alarmOutCount is
        // 0.
        if (null == alarmOutNames) {
            // Names are built for every channel up to the highest one in the mask, numbered from 1.
            int[] ids = StringUtility.channelNumbersUpTo(recordChns);
            buildAlarmOutNames(ids); // 生成报警输出通道列表
        }
        
        // Still null when no names could be built, in which case the label is left untouched.
        if (alarmOutNames == null) {
            return;
        }

        StringBuffer strBuffer = new StringBuffer();
        // Each value is used as a zero-based index into alarmOutNames, and indices past the end
        // are skipped. With three names, {0, 2} shows "<label> 01 <label> 03 ".
        for (int i = 0; i < recordChns.length; i++) {
            int channelIndex = recordChns[i];
            if (channelIndex < alarmOutNames.length) {
                strBuffer.append(alarmOutNames[channelIndex] + " ");
            }
        }

        alarmAlarmoutChannelText.setText(strBuffer.toString());
    }

    /**
     * 显示录像通道
     *
     * @param recordChns
     */
    private void showRecordChannels(int[] recordChns) {
        // Values index channelNames from 0, and each name is followed by a space; out-of-range
        // values are skipped. channelNames must be set, which loadData does before any refresh is
        // posted.
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < recordChns.length; i++) {
            int channelIndex = recordChns[i];
            if (channelIndex < channelNames.length) {
                strBuffer.append(channelNames[channelIndex] + " ");
            }
        }

        alarmRecordChannelText.setText(strBuffer.toString());
    }

    /**
     * 显示抓图通道
     * @param recordChns
     */
    private void showSnapChannels(int[] recordChns) {
        // Uses the same index-to-name rendering as showRecordChannels, but writes into the
        // snapshot label.
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < recordChns.length; i++) {
            int channelIndex = recordChns[i];
            if (channelIndex < channelNames.length) {
                strBuffer.append(channelNames[channelIndex] + " ");
            }
        }

        snapChannelText.setText(strBuffer.toString());
    }

    /**
     * 刷新报警配置项。
     *
     * @param channel
     * @param alarmInChannel
     */
    private void refreshAlarmViews(int channel, int alarmInChannel) {
        // Fills every row from alarmNetInfo, and channel must be a valid index into alarmInNames.
        // It is called from handler message 100 and after a new alarm input is chosen.
        CFG_ALARM_MSG_HANDLE alarmHandler = alarmNetInfo.stuEventHandler;

        alarmChannelText.setText(alarmInNames[channel]); // 报警主机通道号
        setSwitchState(alarmStartupImage, alarmNetInfo.bEnable); // 布防开关 布防判断
        // An alarmInChannel of 0 shows "<label> 01".
        alarmInText.setText(getString(StringIds.remote_alarm_in) + String.format(Locale.US, " %02d", alarmInChannel + 1));

        String second = getString(StringIds.remote_second);
        // The detect-time row gets no summary text.
        alarmDetectText.setText("");
        alarmDejitterText.setText(String.valueOf(alarmHandler.nEventLatch) + second);

        // 报警类型
        boolean bAlarmType = (alarmNetInfo.nAlarmType == 1);
        setSwitchState(alarmSensorImage, bAlarmType);

        // Once hidden, the flash rows are not shown again by this class.
        if (flashLightSupported) { // 设备是否支持警灯
            setSwitchState(alarmFlashlightImage, alarmHandler.bFlashEnable); // 警灯开关
            alarmFlashlightDelayText.setText(alarmHandler.nFlashLatch + second);
        } else {
            alarmFlashlightLayout.setVisibility(View.GONE); // 隐藏警灯开关
            alarmFlashlightDelayLayout.setVisibility(View.GONE); // 隐藏警灯延时
        }

        // 录像开关
        setSwitchState(alarmRecordImage, alarmHandler.bRecordEnable);
        // 录像延时
        alarmRecordDelayText.setText(alarmHandler.nRecordLatch + second);
        // 录像通道
        showRecordChannels(StringUtility.getUseFulChns(alarmHandler.dwRecordMask));

        // 报警
        setSwitchState(alarmAlarmoutImage, alarmHandler.bAlarmOutEn);
        // 延时
        alarmAlarmoutDelayText.setText(alarmHandler.nAlarmOutLatch + second);
        // 报警通道
        showAlarmOutChannels(StringUtility.getUseFulChns(alarmHandler.dwAlarmOutMask));

        // 抓图通道
        showSnapChannels((StringUtility.getUseFulChns(alarmHandler.dwSnapshot)));
        // 抓图开关
        setSwitchState(alarmAlarmoutSnapImage, alarmHandler.bSnapshotEn);
    }

    /**
     * Created together with the activity on the main thread, so the messages from
     * fetchAlarmConfig, loadData and onAlarmGet update views there. Messages that arrive after
     * finish() are dropped.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 100:
                    int channel = msg.arg1;
                    int alarmInChannel = msg.arg2;
                    refreshAlarmViews(channel, alarmInChannel);
                    break;
                case 101:
                    hideUnsupportedItems();
                    break;
                default:
                    break;
            }
        }
    };

    private void onRelease() {
    }

    /**
     * The request code doubles as the chooser type. Multi-choice rows preselect the channels set
     * in the current mask. The two alarm-input rows send "type" 100 and a one-element array
     * holding the current index. The same code comes back in onActivityResult.
     */
    private void startChannelChooserActivity(int type) {
        Intent intent = new Intent();
        int[] usefulChannel = null;
        String[] channels = null;
        CFG_ALARM_MSG_HANDLE alarmHandler = alarmNetInfo.stuEventHandler;

        switch (type) {
            case REQUEST_ALARM_RECORD_CHN:
                usefulChannel = StringUtility.getUseFulChns(alarmHandler.dwRecordMask);
                channels = channelNames;
                break;
            case REQUEST_NET_ALARMIN_CHN:
                intent.putExtra("type", 100);
                usefulChannel = new int[]{channelId};
                channels = alarmInNames;
                break;
            case REQUEST_ALARMIN_CHN:
                intent.putExtra("type", 100);
                usefulChannel = new int[]{alarmInChannel}; // 当前报警输入通道
                channels = alarmInNames; // 报警输入通道名称
                break;
            case REQUEST_ALARMOUT_CHN:
                usefulChannel = StringUtility.getUseFulChns(alarmHandler.dwAlarmOutMask);
                channels = alarmOutNames;
                break;
            case REQUEST_SNAP_CHN:
                usefulChannel = StringUtility.getUseFulChns(alarmHandler.dwSnapshot);
                channels = channelNames;
                break;
            // An unknown type sends null channels and null names.
            default:
                break;
        }

        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", channels);
        intent.setClass(AlarmNetActivity.this, ChannelChooseActivity.class);

        goToActivityForResult(intent, type);
    }

    /**
     * The chosen value comes back as the "delay" extra, which onActivityResult reads with 0 as the
     * default.
     */
    private void startDelaySettingActivity(int requestCode, int delay, int min, int max,
            String title) {
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);

        intent.putExtra("delay", delay);
        intent.putExtra("min", min);
        intent.putExtra("max", max);
        intent.putExtra("configTitle", title);
        
        goToActivityForResult(intent, requestCode);
    }

    private void openWeekDetectListActivity() {
        // Nothing opens when the device was not found or no config is loaded.
        if (device == null || alarmNetInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", "type_net_alarm");
        // The map is rebuilt from alarmNetInfo each time, so it reflects any sections applied
        // earlier.
        bundle.putSerializable("time", buildWeekTimeMap(alarmNetInfo));
        bundle.putSerializable("device", device);
        goToActivity(WeekDetectTimeListActivity.class, bundle);
    }

    /**
     * The list is flattened day by day: entry i*6 + j is section j of day i, so day 2, section 3
     * is entry 15. At least 42 entries are needed.
     */
    private void applyFullTimeSections(ArrayList<String> fullTimeSections) {
        CFG_TIME_SECTION[][] time = alarmNetInfo.stuTimeSection;

        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                int index = i * 6 + j;
                parseFullTimeSection(fullTimeSections.get(index), time[i][j]);
            }
        }
    }

    /**
     * Uses the same layout as applyFullTimeSections, but each entry is in the short form read by
     * parseShortTimeSection.
     */
    private void applyShortTimeSections(ArrayList<String> shortTimeSections) {
        CFG_TIME_SECTION[][] time = alarmNetInfo.stuTimeSection;

        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 6; j++) {
                int index = i * 6 + j;
                parseShortTimeSection(shortTimeSections.get(index), time[i][j]);
            }
        }
    }

    @Override
    public void onAlarmGet(int ret, LoginHandle loginHandle, Integer alarmInCH,
            Integer alarmInLage, CFG_NETALARMIN_INFO config) {
        // Closes the dialog opened by fetchAlarmConfig; a ret of 0 means success.
        hideProgressDialog();

        if (ret == 0) {
            // Replacing the object discards edits that have not been saved yet, including delays,
            // masks and time sections.
            alarmNetInfo = config; // 同步报警信息
            if (!config.stuEventHandler.abFlashEn) {
                flashLightSupported = false; // 设备不支持警灯
            }

            // 刷新界面报警配置项
            Message msg = new Message();

            // Applies the same -1 to 0 rule as fetchAlarmConfig.
            if (channelId == -1) {
                channelId = 0;
            }

            // Posted so that the refresh runs through handler and is skipped if the screen is
            // finishing. The current alarm input selection is kept.
            msg.what = 100;
            msg.arg1 = channelId;
            msg.arg2 = alarmInChannel; // 选择的报警输入通道号
            handler.sendMessage(msg);
        } else {
            showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAlarmSet(int ret) {
        // Ends the wait started in saveConfig.
        hideProgressDialog();

        if (ret == 0) {
            showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
        } else {
            showToastInfo(StringIds.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing.
        if (resultCode == RESULT_OK) {
            int value = 0;
            String second = getString(StringIds.remote_second);

            // Without data, every delay case writes 0.
            if (data != null) {
                value = data.getIntExtra("delay", 0);
            }

            CFG_ALARM_MSG_HANDLE alarmHandler = alarmNetInfo.stuEventHandler;
            switch (requestCode) {
                case REQUEST_ALARMIN_CHN:
                    // 报警输入
                    if (data != null) {
                        // Only the input index and the views change; alarmNetInfo is not fetched
                        // again.
                        int currentAlarmIn = data.getIntExtra("channelNum", 0);
                        alarmInText.setText(alarmInNames[currentAlarmIn]);
                        // 更新报警输入端口的信息 以当前 currentAlarmIn 有效
                        alarmInChannel = currentAlarmIn;
                        refreshAlarmViews(channelId, currentAlarmIn); // 刷新报警禁能项
                    }

                    break;
                case REQUEST_SET_DETECT_TIME:
                    // 设置布防时间
                    if (data != null) {
                        ArrayList<String> listTimes = data.getStringArrayListExtra("time");
                        // The strings are in the full form read by parseFullTimeSection.
                        applyFullTimeSections(listTimes);
                    }
                    break;
                case REQUEST_ET_DEJITTER:
                    // 设置消除抖动
                    alarmDejitterText.setText(value + second);
                    alarmHandler.nEventLatch = value;
                    break;
                case REQUEST_FLASHLIGHT_DELAY:
                    // 警灯延时
                    alarmFlashlightDelayText.setText(value + second);
                    alarmHandler.nFlashLatch = value;
                    break;
                case REQUEST_ALARM_RECORD_DELAY:
                    // 录像延时
                    alarmRecordDelayText.setText(value + second);
                    alarmHandler.nRecordLatch = value;
                    break;
                case REQUEST_ALARMOUT_DELAY:
                    // 报警延时
                    alarmAlarmoutDelayText.setText(value + second);
                    alarmHandler.nAlarmOutLatch = value;
                    break;
                case REQUEST_ALARM_RECORD_CHN:
                    // 报警录像
                    if (data != null) {
                        int[] usefulChannels = data.getIntArrayExtra("usefulChannel");
                        // The old mask is passed together with the selection, and intArrayToMask
                        // builds the new mask from both.
                        alarmHandler.dwRecordMask = StringUtility.intArrayToMask(usefulChannels, alarmHandler.dwRecordMask);
                        // The ab flag is raised only for a non-empty selection, and an empty
                        // selection leaves it unchanged.
                        if (usefulChannels.length > 0) {
                            alarmHandler.abRecordMask = true;
                        }
                        showRecordChannels(usefulChannels);
                    }
                    break;
                case REQUEST_NET_ALARMIN_CHN:
                    //网络报警
                    if (data != null) {
                        // Switching the host channel fetches that channel's config from the device
                        // again. The reply replaces alarmNetInfo in onAlarmGet.
                        int channel = data.getIntExtra("channelNum", 0);
                        channelId = channel; // 同步所选的通道号
                        // 重新获取所选通道的报警配置
                        fetchAlarmConfig(channelId, alarmInChannel, false);
                    }
                    break;
                case REQUEST_ALARMOUT_CHN:
                    // 报警输出
                    if (data != null) {
                        int[] usefulChannels = data.getIntArrayExtra("usefulChannel");
                        alarmHandler.dwAlarmOutMask = StringUtility.intArrayToMask(usefulChannels, alarmHandler.dwAlarmOutMask);
                        if (usefulChannels.length > 0) {
                            alarmHandler.abAlarmOutMask = true;
                        }
                        
                        showAlarmOutChannels(usefulChannels);
                    }
                    
                    break;
                case REQUEST_SNAP_CHN:
                    if (data != null) {
                        int[] usefulChannels = data.getIntArrayExtra("usefulChannel");
                        alarmHandler.dwSnapshot = StringUtility.intArrayToMask(usefulChannels, alarmHandler.dwSnapshot);
                        if (usefulChannels.length > 0) {
                            alarmHandler.abSnapshot = true;
                        }
                        
                        showSnapChannels(usefulChannels);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because loadData and initViews read the device, the counts and
        // alarmNetInfo taken from the intent.
        readIntentExtras(); // 读取Intent中的参数

        setContentView(R.layout.device_module_alarm_motion_config);

        // Runs before initViews so that channelNames is set for the snapshot row check. Its view
        // updates are posted to handler and run after onCreate.
        loadData(); // 加载通道报警信息

        initViews();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
        disconnectReceiver = new DisconnectReceiver();
        // Unregistered by releaseResources, or by the receiver itself after the first disconnect.
        registerReceiverCompat(disconnectReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Repeats the release already done by exitActivity when the screen was closed that way.
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitActivity so that resources are released before finish. Returning
        // true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread. Each string is in the short form of parseShortTimeSection and
     * is written into alarmNetInfo without refreshing the views, and a null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelNameList modelNameList) {
        ArrayList<String> strings = modelNameList.getStrings();
        if (strings != null) {
            applyShortTimeSections(strings);
        }
    }

    /**
     * Tracks whether the screen is in the foreground, for DisconnectReceiver.
     */
    private static enum ActivityState {
        Pause, Resume
    }

    @Override
    protected void onResume() {
        // A disconnect that arrived while the screen was paused is shown now.
        synchronized (lock) {
            activityState = ActivityState.Resume;
            if (disconnected) {
                disconnected = false;
                showMessageDialog(StringIds.dev_state_disconnected, true);
            }
        }

        // Registered again on each resume so that dispatcher replies reach this instance.
        AlarmEventDispatcher.getInstance().setListener(this);

        super.onResume();
    }

    @Override
    protected void onPause() {
        // From this point on, DisconnectReceiver defers its dialog.
        synchronized (lock) {
            activityState = ActivityState.Pause;
        }
        super.onPause();
    }


}
