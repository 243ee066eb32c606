/*
 * Edits one network alarm-input configuration on a device. The config object, the device id and
 * the alarm-in and alarm-out counts come from the launching Intent. Each field is shown as a
 * switch or text row, and edits go to child screens for channels, delays and the weekly schedule.
 * onCreate builds the name arrays, then posts handler messages that fill the rows once initViews
 * has bound them. Edits change the shared alarmInfo object in place, and switch states live in
 * view tags "on"/"off" until saveConfig copies them back and pushes the object through
 * AlarmEventDispatcher.
 */
package com.mm.android.phone.remoteconfig;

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
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.phone.devicemanager.DelaySettingActivity;
import app.alarm.AlarmEventDispatcher;
import app.common.util.ActivityHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Registered as the dispatcher's listener on every onResume, so results of fetchAlarmConfig and
 * pushAlarmConfig arrive in onAlarmGet and onAlarmSet.
 */
public class AlarmNetActivity extends BaseActivity implements AlarmEventDispatcher.AlarmListener {
    private int deviceId;
    private Device device;
    /**
     * channelId starts as alarmInfo.nChannelID and is changed by the 108 chooser; -1 is turned
     * into 0 before rendering. alarmInChannel is the index picked through the 110 chooser and is
     * only used for the alarm-in label.
     */
    private int channelId = 0, alarmInChannel = 0;
    private int dvrType;
    private Integer alarmInCount = 0;
    private Integer alarmOutCount = 0;
    /**
     * Recomputed in initData as alarmInCount > 1; when false, hideUnusedLayouts removes the
     * channel chooser rows.
     */
    private boolean hasMultipleAlarmIn = true;

    private ImageView startupSwitch, sensorSwitch, flashlightSwitch;
    private ImageView recordSwitch, alarmOutSwitch, snapSwitch, detailSwitch;
    private TextView alarmInText, alarmDetectText, dejitterText;
    private TextView recordChannelText, alarmOutChannelText, snapChannelText;
    private TextView flashlightDelayText, channelText, recordDelayText;
    private TextView alarmOutDelayText;
    private View startupLayout, channelLayout, detailLayout;
    private View alarmInLayout, alarmDetectLayout;
    private View flashlightLayout, sensorLayout, detailParent, dejitterLayout;

    private View recordChannelLayout, recordLayout, recordDelayLayout,
            alarmOutLayout, alarmOutDelayLayout, alarmOutChannelLayout;
    private View snapLayout, snapChannelLayout;
    private View flashlightDelayLayout;
    /**
     * Starts from the "flashLightInfo" extra and is cleared whenever a config has abFlashEn false;
     * nothing here sets it back to true.
     */
    private boolean showFlashlight = true;
    private String[] alarmInNames, channelNames, alarmOutNames;

    private DisconnectReceiver receiver;
    /**
     * Set when a disconnect arrives while paused, so onResume can show the dialog later instead of
     * showing it on a paused screen.
     */
    private boolean pendingDisconnect = false;
    /**
     * Null until the first onPause or onResume; the receiver treats null like Resume and shows the
     * dialog at once.
     */
    private ActivityState state;
    /**
     * Guards state and pendingDisconnect so the receiver's check and onResume's check-and-clear
     * act as single steps.
     */
    private byte[] lock = new byte[1];

    private Animation showAnimation;
    private Animation hideAnimation;
    private CFG_NETALARMIN_INFO alarmInfo;
    private DBHelper dbHelper;

    private enum ActivityState {
        Pause, Resume
    }

    private class DisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver unregisters itself after the first disconnect, so at most one
            // disconnect dialog comes from each registration.
            if (action.equals("disconnect")) {
                synchronized (lock) {
                    if (state == ActivityState.Pause) {
                        pendingDisconnect = true;
                    } else {
                        showDialogOnUi(R.string.dev_state_disconnected, true);
                    }
                }
                unregisterDisconnectReceiver();
            }
        }
    }

    /**
     * Created without a looper argument on the UI thread, so its messages run after onCreate
     * returns and initViews has bound every view. Message 100 renders the config for arg1 =
     * channel and arg2 = alarm-in index; message 101 hides the unused rows.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (AlarmNetActivity.this.isFinishing()) {
                return;
            }

            switch (msg.what) {

            case 100:
                int channel = msg.arg1;
                int alramIn = msg.arg2;
                showAlarmInConfig(channel, alramIn);
                break;
            case 101:
                hideUnusedLayouts();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Static bridge that lets DialogConfirmListener reach the private exitActivity.
     */
    static void exitActivityFor(AlarmNetActivity activity) {
        activity.exitActivity();
    }

    /**
     * The tag holds the state; any value other than "off" counts as on. Hiding only starts the
     * animation, and the listener set in initFromIntent sets detailParent to GONE when it ends.
     */
    private void toggleDetailPanel() {
        if (detailSwitch.getTag().equals("off")) {
            detailSwitch.setTag("on");
            detailSwitch.setSelected(true);
            detailParent.setVisibility(View.VISIBLE);
            detailParent.startAnimation(showAnimation);
        } else {
            detailSwitch.setTag("off");
            detailSwitch.setSelected(false);
            detailParent.startAnimation(hideAnimation);
        }
    }

    /**
     * Uses the same tag convention that setSwitchState writes and saveConfig reads.
     */
    private void toggleSwitch(ImageView switchView) {
        if (switchView.getTag().equals("off")) {
            switchView.setTag("on");
            switchView.setSelected(true);
        } else {
            switchView.setTag("off");
            switchView.setSelected(false);
        }
    }

    /**
     * Runs from both exitActivity and onDestroy, so after a back-key exit it runs twice;
     * unregisterDisconnectReceiver nulls the receiver, so its second call does nothing.
     */
    private void releaseResources() {
        dbHelper.close();
        doNothing();
        unregisterDisconnectReceiver();
    }

    /**
     * With one alarm input or none, the channel choosers are removed. The record-delay row gets
     * the last-item background because the record-channel row below it is gone.
     */
    private void hideUnusedLayouts() {
        if (!hasMultipleAlarmIn) {
            channelLayout.setVisibility(View.GONE);
            recordChannelLayout.setVisibility(View.GONE);
            recordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
            alarmOutChannelLayout.setVisibility(View.GONE);
        }
    }

    private void exitActivity() {
        releaseResources();
        finish();
    }

    /**
     * With isInit true, the alarmInfo from the Intent is rendered without a device call. Otherwise
     * the config is fetched and rendered later from onAlarmGet. Example: channel -1 with isInit
     * true posts message 100 with arg1 = 0 and resets channelId to 0.
     */
    private void requestAlarmConfig(final int channel, final int alarmInChannel, boolean isInit) {
        if (!isInit) {
            showProgressDialog(R.string.common_msg_wait, false);
            AlarmEventDispatcher.getInstance().fetchAlarmConfig(device, channel);
        } else {
            CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
            if (!stuEventHandler.abFlashEn) {
                showFlashlight = false;
            }
            Message msg = new Message();
            int tempChannel;
            if (channel == -1) {
                tempChannel = 0;
                channelId = 0;
            } else {
                tempChannel = channel;
            }
            msg.what = 100;
            msg.arg1 = tempChannel;
            msg.arg2 = alarmInChannel;
            handler.sendMessage(msg);
        }
    }

    /**
     * Labels are numbered from index + 1 with two digits: a count of 2 gives the prefix plus " 01"
     * and " 02". A count of 0 gives an empty array.
     */
    private void buildAlarmInNames(int alarmInCount) {
        String alarmInTemp = this.getString(R.string.remote_alarm_in);
        alarmInNames = new String[alarmInCount];
        for (int index = 0; index < alarmInCount; ++index) {
            String name = alarmInTemp
                    + String.format(Locale.US, " %02d", index + 1);
            alarmInNames[index] = name;
        }
    }

    /**
     * Uses the channel numbers themselves, not their positions: {1, 2, 3} gives " 01", " 02", "
     * 03". An empty input leaves alarmOutNames unchanged, so it stays null if it was never built.
     */
    private void buildAlarmOutNames(int[] alarmOutChannel) {
        int alarmOutCount = alarmOutChannel.length;
        if (alarmOutCount > 0) {
            String alarmOutTemp = this.getString(R.string.fun_alarm_out);
            alarmOutNames = new String[alarmOutCount];
            for (int index = 0; index < alarmOutCount; ++index) {
                String name = alarmOutTemp
                        + String.format(Locale.US, " %02d", alarmOutChannel[index]);
                alarmOutNames[index] = name;
            }
        }
    }

    /**
     * Without a device it only shows a toast: no names are built and no render is posted, so the
     * rows keep their layout defaults.
     */
    private void initData() {
        if (device == null) {
            showToast(R.string.common_msg_connect_timeout,
                    Toast.LENGTH_SHORT);
            return;
        }
        if (alarmInCount > 1) {
            hasMultipleAlarmIn = true;
        } else {
            hasMultipleAlarmIn = false;
        }
        // Posted rather than run directly, because channelLayout and the other rows are bound
        // later in initViews.
        handler.sendEmptyMessage(101);

        // alarm out channels are numbered from 1
        int[] alarmOutChannel = new int[alarmOutCount];
        // Example: alarmOutCount 3 gives {1, 2, 3}.
        for (int index = 0; index < alarmOutCount; ++index) {
            alarmOutChannel[index] = index + 1;
        }
        buildAlarmInNames(alarmInCount);
        buildAlarmOutNames(alarmOutChannel);
        // Channel names for the device, used as labels for the record and snapshot channel lists.
        channelNames = ChannelManager.instance()
                .getNormalChannelNamesByDid(deviceId).toArray(new String[0]);

        // The first render always uses alarm-in index 0.
        requestAlarmConfig(channelId, 0, true);
    }

    private void parseTimeSection(String time, CFG_TIME_SECTION cfg) {
        String[] temp = time.split(" ");
        cfg.dwRecordMask = Integer.parseInt(temp[0]);
        temp = temp[1].split("-");
        String[] left = temp[0].split(":");
        String[] right = temp[1].split(":");
        cfg.nBeginHour = Integer.parseInt(left[0]);
        cfg.nBeginMin = Integer.parseInt(left[1]);
        cfg.nBeginSec = Integer.parseInt(left[2]);
        cfg.nEndHour = Integer.parseInt(right[0]);
        cfg.nEndMin = Integer.parseInt(right[1]);
        cfg.nEndSec = Integer.parseInt(right[2]);
    }

    /**
     * Binds rows to actions. Request codes: 108 channel, 110 alarm-in, 109 record channels, 111
     * alarm-out channels, 112 snapshot channels, 102 schedule, and 103 to 106 delays. Each result
     * is handled in onActivityResult.
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(R.string.remote_type_alarm_network);
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        ImageView rightImage = (ImageView) findViewById(R.id.title_right_image);
        rightImage.setBackgroundResource(R.drawable.title_save_btn);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });
        channelText = (TextView) findViewById(R.id.alarm_channel);
        channelLayout = (View) findViewById(R.id.alarm_channel_layout);
        channelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openChannelChooser(108);
            }
        });
        startupSwitch = (ImageView) findViewById(R.id.alarm_startup);
        startupLayout = (View) findViewById(R.id.alarm_startup_layout);
        startupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(startupSwitch);
            }
        });
        detailSwitch = (ImageView) findViewById(R.id.alarm_detail);
        detailLayout = (View) findViewById(R.id.alarm_detail_layout);
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDetailPanel();
            }
        });
        detailParent = (View) findViewById(R.id.alarm_detail_parent);
        alarmInText = (TextView) findViewById(R.id.alarm_in);
        alarmInLayout = (View) findViewById(R.id.alarm_in_layout);
        alarmInLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(110);
            }
        });
        alarmDetectText = (TextView) findViewById(R.id.alarm_detect);
        alarmDetectLayout = (View) findViewById(R.id.alarm_detect_layout);
        alarmDetectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetectSettings();
            }
        });
        dejitterText = (TextView) findViewById(R.id.alarm_dejitter);
        dejitterLayout = (View) findViewById(R.id.alarm_dejitter_layout);
        dejitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dejitter range is 0 to 100 seconds when dvrType is 20, and 0 to 600
                // otherwise.
                int channelNum = 20 == dvrType ? 100 : 600;
                CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
                int latchTime = stuEventHandler.nEventLatch;
                int minLatchTime = 0;
                openDelaySetting(103, latchTime, minLatchTime, channelNum,
                        AlarmNetActivity.this
                                .getString(R.string.remote_dejitter));
            }
        });
        // Hidden here and never shown again in this class; nEventLatch is still displayed in
        // dejitterText and kept in the pushed config.
        dejitterLayout.setVisibility(View.GONE);
        sensorSwitch = (ImageView) findViewById(R.id.alarm_sensor);
        sensorLayout = (View) findViewById(R.id.alarm_sensor_layout);
        sensorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(sensorSwitch);
            }
        });
        // Hidden as well, but showAlarmInConfig still sets this switch from nAlarmType and
        // saveConfig writes it back as 1 or 0. The value therefore passes through unchanged unless
        // another value than 1 was stored.
        sensorLayout.setVisibility(View.GONE);
        flashlightSwitch = (ImageView) findViewById(R.id.alarm_flash_light);
        flashlightLayout = (View) findViewById(R.id.alarm_flashlight_layout);
        flashlightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(flashlightSwitch);
            }
        });
        flashlightDelayText = (TextView) findViewById(R.id.alarm_flashlight_delay);
        flashlightDelayLayout = (View) findViewById(R.id.alarm_flashlight_delay_layout);
        flashlightDelayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
                int latchTime = stuEventHandler.nFlashLatch;
                int minLatchTime = 10;
                // Flashlight delay range is 10 to 300 seconds.
                openDelaySetting(104, latchTime, minLatchTime, 300,
                        AlarmNetActivity.this.getString(R.string.remote_delay));
            }
        });
        recordSwitch = (ImageView) findViewById(R.id.alarm_record);
        recordLayout = (View) findViewById(R.id.alarm_record_layout);
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(recordSwitch);
            }
        });
        recordDelayText = (TextView) findViewById(R.id.alarm_record_delay);
        recordDelayLayout = (View) findViewById(R.id.alarm_record_delay_layout);
        recordDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
                int latchTime = stuEventHandler.nRecordLatch;
                int minLatchTime = 10;
                // Record delay range is 10 to 300 seconds.
                openDelaySetting(105, latchTime, minLatchTime, 300,
                        AlarmNetActivity.this.getString(R.string.remote_delay));
            }
        });
        recordChannelText = (TextView) findViewById(R.id.alarm_record_channel);
        recordChannelLayout = (View) findViewById(R.id.alarm_record_channel_layout);
        recordChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(109);
            }
        });
        alarmOutSwitch = (ImageView) findViewById(R.id.alarm_alarmout);
        alarmOutLayout = (View) findViewById(R.id.alarm_alarmout_layout);
        alarmOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(alarmOutSwitch);
            }
        });
        alarmOutDelayText = (TextView) findViewById(R.id.alarm_alarmout_delay);
        alarmOutDelayLayout = (View) findViewById(R.id.alarm_alarmout_delay_layout);
        alarmOutDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
                int latchTime = stuEventHandler.nAlarmOutLatch;
                int minLatchTime = 0;
                // Alarm-out delay range is 0 to 300 seconds.
                openDelaySetting(106, latchTime, minLatchTime, 300,
                        AlarmNetActivity.this.getString(R.string.remote_delay));
            }
        });

        alarmOutChannelText = (TextView) findViewById(R.id.alarm_alarmout_channel);
        alarmOutChannelLayout = (View) findViewById(R.id.alarm_alarmout_channel_layout);
        alarmOutChannelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(111);
            }
        });

        snapSwitch = (ImageView) findViewById(R.id.alarm_alarmout_snap);
        snapChannelText = (TextView) findViewById(R.id.snap_channel);
        snapLayout = (View) findViewById(R.id.alarm_alarmout_snap_layout);
        snapLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSwitch(snapSwitch);
            }
        });
        snapChannelLayout = (View) findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
        snapChannelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openChannelChooser(112);
            }
        });

        // channelNames is already filled because initData runs before initViews. It stays null
        // when no device was found, and then the snapshot chooser stays visible.
        if (channelNames != null && channelNames.length == 1) {
            snapChannelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry is used directly as an index into alarmOutNames, and entries past the end are
     * skipped. Example: {0, 2} with three names gives names 0 and 2, each followed by a space.
     */
    private void showAlarmOutChannels(int[] alarmOutChannels) {
        if (null == alarmOutNames) {
            // Names are built for every channel up to the highest one in the mask, numbered from 1.
            int[] ids = StringUtility.channelNumbersUpTo(alarmOutChannels);
            buildAlarmOutNames(ids);
        }
        // Still null when the rebuild got no channel numbers, and then the label is left as it
        // was.
        if (null == alarmOutNames) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < alarmOutChannels.length; ++index) {
            int temp = alarmOutChannels[index];
            if (temp < alarmOutNames.length) {
                buffer.append(alarmOutNames[temp] + " ");
            }
        }
        alarmOutChannelText.setText(buffer.toString());
    }

    /**
     * Each entry is used as an index into channelNames; out-of-range entries are skipped, and each
     * name gets a trailing space.
     */
    private void showRecordChannels(int[] recordChannels) {
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < recordChannels.length; ++index) {
            int temp = recordChannels[index];
            if (temp < channelNames.length) {
                buffer.append(channelNames[temp] + " ");
            }
        }
        recordChannelText.setText(buffer.toString());
    }

    /**
     * Same lookup as showRecordChannels, for the snapshot channel row.
     */
    private void showSnapChannels(int[] snapChannels) {
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < snapChannels.length; ++index) {
            int temp = snapChannels[index];
            if (temp < channelNames.length) {
                buffer.append(channelNames[temp] + " ");
            }
        }
        snapChannelText.setText(buffer.toString());
    }

    /**
     * Writes every switch from alarmInfo, so the tags match the model before saveConfig reads
     * them. channel must be below alarmInNames.length, or the lookup throws. Example: alramIn 0 is
     * labelled with " 01".
     */
    private void showAlarmInConfig(int channel, int alramIn) {
        String second = this.getString(R.string.remote_second);
        CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
        channelText.setText(alarmInNames[channel]);
        setSwitchState(startupSwitch, alarmInfo.bEnable);
        alarmInText.setText(this.getString(R.string.remote_alarm_in)
                + String.format(Locale.US, " %02d", alramIn + 1));
        alarmDetectText.setText("");
        dejitterText
                .setText(String.valueOf(stuEventHandler.nEventLatch) + second);

        boolean sensor = false;
        // Only type 1 shows the sensor switch as on; every other value shows it off.
        if (alarmInfo.nAlarmType == 1) {
            sensor = true;
        }
        setSwitchState(sensorSwitch, sensor);

        // Once hidden, the flashlight rows are not shown again by later renders.
        if (showFlashlight) {
            setSwitchState(flashlightSwitch, stuEventHandler.bFlashEnable);
            flashlightDelayText.setText(stuEventHandler.nFlashLatch + second);
        } else {
            flashlightLayout.setVisibility(View.GONE);
            flashlightDelayLayout.setVisibility(View.GONE);
        }
        setSwitchState(recordSwitch, stuEventHandler.bRecordEnable);
        recordDelayText.setText(stuEventHandler.nRecordLatch + second);
        showRecordChannels(StringUtility
                .getUseFulChns(stuEventHandler.dwRecordMask));
        setSwitchState(alarmOutSwitch, stuEventHandler.bAlarmOutEn);
        alarmOutDelayText
                .setText(stuEventHandler.nAlarmOutLatch + second);
        showAlarmOutChannels(StringUtility
                .getUseFulChns(stuEventHandler.dwAlarmOutMask));
        showSnapChannels(StringUtility.getUseFulChns(stuEventHandler
                .dwSnapshot));
        setSwitchState(snapSwitch, stuEventHandler.bSnapshotEn);

    }

    private void doNothing() {
    }

    /**
     * Codes 108 and 110 pass "type" 100 with the one current index; 109, 111 and 112 pass the
     * entries decoded from the matching mask. The chosen result returns under the same code. An
     * unknown code sends null extras.
     */
    private void openChannelChooser(int code) {
        Intent intent = new Intent();
        int temp[] = null;
        String[] tempName = null;
        CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
        switch (code) {
        case 108:
            intent.putExtra("type", 100);
            temp = new int[]{channelId};
            tempName = alarmInNames;
            break;
        case 109:
            temp = StringUtility.getUseFulChns(stuEventHandler.dwRecordMask);
            tempName = channelNames;
            break;
        case 110:
            intent.putExtra("type", 100);
            temp = new int[]{alarmInChannel};
            tempName = alarmInNames;
            break;
        case 111:
            temp = StringUtility.getUseFulChns(stuEventHandler.dwAlarmOutMask);
            tempName = alarmOutNames;
            break;
        case 112:
            temp = StringUtility.getUseFulChns(stuEventHandler.dwSnapshot);
            tempName = channelNames;
            break;
        default:
            break;
        }
        intent.putExtra("usefulChannel", temp);
        intent.putExtra("channelNames", tempName);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, code);
    }

    /**
     * The current delay and the allowed range go to DelaySettingActivity, and the chosen value
     * comes back under "delay".
     */
    private void openDelaySetting(int code, int delay, int minDelay,
                                  int maxDelay, String configTitle) {
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", delay);
        intent.putExtra("min", minDelay);
        intent.putExtra("max", maxDelay);
        intent.putExtra("configTitle", configTitle);
        goToActivityForResult(intent, code);
    }

    /**
     * Flattens 7 days × 6 sections into 42 strings, day-major. Element week*6 + section holds one
     * section; for example, week 1 section 2 is at index 8.
     */
    private void openDetectSettings() {
        ArrayList<String> times = new ArrayList<String>();
        CFG_TIME_SECTION[][] sections = alarmInfo.stuTimeSection;
        for (int week = 0; week < 7; week++) {
            for (int section = 0; section < 6; section++) {
                String time = String.format(
                        Locale.US,
                        "%d %02d:%02d:%02d-%02d:%02d:%02d",
                        sections[week][section].dwRecordMask,
                        sections[week][section].nBeginHour,
                        sections[week][section].nBeginMin,
                        sections[week][section].nBeginSec,
                        sections[week][section].nEndHour,
                        sections[week][section].nEndMin,
                        sections[week][section].nEndSec);
                times.add(time);
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, DetectShowActivity.class);
        intent.putStringArrayListExtra("time", times);
        goToActivityForResult(intent, 102);
    }

    /**
     * Reads the list in the same day-major order as openDetectSettings. It needs at least 42
     * entries, or times.get throws.
     */
    private void applyDetectTimes(ArrayList<String> times) {
        CFG_TIME_SECTION[][] sections = alarmInfo.stuTimeSection;
        for (int week = 0, index = 0; week < 7; week++) {
            for (int section = 0; section < 6; section++, index++) {
                parseTimeSection(times.get(index), sections[week][section]);
            }
        }
    }

    /**
     * infos and alarmInfo are the same object. Delays, masks and the schedule were already written
     * there by onActivityResult, so only the switch tags are copied here before the push. The
     * outcome arrives in onAlarmSet.
     */
    private void saveConfig() {
        showProgressDialog(R.string.common_msg_wait, false);
        CFG_NETALARMIN_INFO infos = alarmInfo;
        CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;

        infos.bEnable = startupSwitch.getTag().equals("on");
        infos.nAlarmType = sensorSwitch.getTag().equals("on") ? 1 : 0;
        stuEventHandler.bFlashEnable = flashlightSwitch.getTag()
                .equals("on");
        stuEventHandler.bRecordEnable = recordSwitch.getTag().equals("on");
        stuEventHandler.bAlarmOutEn = alarmOutSwitch.getTag().equals("on");
        stuEventHandler.bSnapshotEn = snapSwitch.getTag().equals("on");
        AlarmEventDispatcher.getInstance().pushAlarmConfig(device, channelId, alarmInfo);
    }

    private void setSwitchState(ImageView switchView, boolean state) {
        if (state) {
            switchView.setTag("on");
            switchView.setSelected(true);
        } else {
            switchView.setTag("off");
            switchView.setSelected(false);
        }
    }

    /**
     * Posted to the UI thread because the disconnect broadcast path may call it. isExit makes the
     * confirm button close the activity.
     */
    private void showDialogOnUi(int stringId, boolean isExit) {
        runOnUiThread(new MessageDialogRunnable(this, stringId, isExit));
    }

    /**
     * Runs before setContentView, so only Intent data and animations are set up here. alarmInfo
     * must be present under "alamrNetInfo", or reading nChannelID throws. The hide-animation
     * listener uses detailParent only when an animation ends, by which point initViews has bound
     * it.
     */
    private void initFromIntent() {
        ActivityHelper.prepare(this);
        dbHelper = new DBHelper();
        showFlashlight = getIntent().getBooleanExtra("flashLightInfo", true);
        deviceId = getIntent().getIntExtra("deviceId", -1);
        dvrType = getIntent().getIntExtra("dvrType", 0);
        alarmInCount = getIntent().getIntExtra("alarmInCount", 0);
        alarmOutCount = getIntent().getIntExtra("alarmOutCount", 0);
        alarmInfo = (CFG_NETALARMIN_INFO) getIntent().getSerializableExtra(
                "alamrNetInfo");
        channelId = alarmInfo.nChannelID;
        device = DeviceManager.instance().getDeviceByID(deviceId);
        showAnimation = AnimationUtils.loadAnimation(this,
                R.anim.push_top_in2);
        hideAnimation = AnimationUtils.loadAnimation(this,
                R.anim.push_top_out2);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                detailParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Nulls the field after unregistering, so later calls skip the unregister.
     */
    private void unregisterDisconnectReceiver() {
        if (null != receiver) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onAlarmGet(int result, LoginHandle handle,  Integer msg, Integer channel, CFG_NETALARMIN_INFO info) {
        hindProgressDialog();
        if (result == 0) {
            alarmInfo = info;
            CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
            if (!stuEventHandler.abFlashEn) {
                showFlashlight = false;
            }
            Message userMsg = new Message();
            if (channelId == -1) {
                channelId = 0;
            }
            userMsg.what = 100;
            userMsg.arg1 = channelId;
            userMsg.arg2 = alarmInChannel;
            handler.sendMessage(userMsg);

        } else {
            showToast(R.string.common_msg_get_cfg_failed,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAlarmSet(int msg) {
        hindProgressDialog();
        if (msg == 0) {
            showToast(R.string.common_msg_save_cfg_success,
                    20000);
        } else {
            showToast(R.string.common_msg_save_cfg_failed,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String second = this.getString(R.string.remote_second);
        int delay = data != null ? data.getIntExtra("delay", 0) : 0;
        CFG_ALARM_MSG_HANDLE stuEventHandler = alarmInfo.stuEventHandler;
        switch (requestCode) {
        case 102:
            if (data != null) {
                ArrayList<String> times = data.getStringArrayListExtra("time");
                applyDetectTimes(times);

            }
            break;
        case 103:
            dejitterText.setText(String.valueOf(delay) + second);
            stuEventHandler.nEventLatch = delay;
            break;
        case 104:
            flashlightDelayText.setText(String.valueOf(delay) + second);
            stuEventHandler.nFlashLatch = delay;
            break;
        case 105:
            recordDelayText.setText(String.valueOf(delay) + second);
            stuEventHandler.nRecordLatch = delay;
            break;
        case 106:
            alarmOutDelayText.setText(String.valueOf(delay) + second);
            stuEventHandler.nAlarmOutLatch = delay;
            break;
        case 109:
            if (data != null) {
                int[] usefulChannel = data.getIntArrayExtra("usefulChannel");
                // intArrayToMask gets the old mask as its second argument. abRecordMask is set
                // only for a non-empty selection and is never cleared here; the same holds for the
                // alarm-out and snapshot cases below.
                stuEventHandler.dwRecordMask = StringUtility.intArrayToMask(
                        usefulChannel, stuEventHandler.dwRecordMask);
                if (usefulChannel.length > 0) {
                    stuEventHandler.abRecordMask = true;
                }
                showRecordChannels(usefulChannel);
            }
            break;
        case 110:
            if (data != null) {
                int tempChannelId = data.getIntExtra("channelNum", 0);
                // Changing the alarm input only relabels and re-renders the current config;
                // nothing is fetched.
                alarmInText.setText(alarmInNames[tempChannelId]);
                alarmInChannel = tempChannelId;
                showAlarmInConfig(channelId, alarmInChannel);
            }
            break;
        case 108:
            if (data != null) {
                // Changing the channel fetches that channel's config from the device; the render
                // follows in onAlarmGet.
                channelId = data.getIntExtra("channelNum", 0);
                requestAlarmConfig(channelId, alarmInChannel, false);
            }
            break;
        case 111:
            if (data != null) {
                int[] usefulChannel = data.getIntArrayExtra("usefulChannel");
                stuEventHandler.dwAlarmOutMask = StringUtility.intArrayToMask(
                        usefulChannel, stuEventHandler.dwAlarmOutMask);
                if (usefulChannel.length > 0) {
                    stuEventHandler.abAlarmOutMask = true;
                }
                showAlarmOutChannels(usefulChannel);
            }
            break;
        case 112:
            if (data != null) {
                int[] usefulChannel = data.getIntArrayExtra("usefulChannel");
                stuEventHandler.dwSnapshot = StringUtility.intArrayToMask(
                        usefulChannel, stuEventHandler.dwSnapshot);
                if (usefulChannel.length > 0) {
                    stuEventHandler.abSnapshot = true;
                }
                showSnapChannels(usefulChannel);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFromIntent();
        setContentView(R.layout.alarm_motion_config);
        initData();
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
        receiver = new DisconnectReceiver();
        registerReceiverCompat(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        releaseResources();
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

    @Override
    protected void onPause() {
        synchronized (lock) {
            state = ActivityState.Pause;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        synchronized (lock) {
            state = ActivityState.Resume;
            if (pendingDisconnect) {
                pendingDisconnect = false;
                showDialogOnUi(R.string.dev_state_disconnected, true);
            }
        }
        AlarmEventDispatcher.getInstance().setListener(this);
        super.onResume();
    }
}
