/*
 * Shows and edits one device channel's CFG_NET_MONITOR_ABORT_INFO settings: an enable switch plus
 * the event handler's flash, record, alarm-out and snapshot switches, their delays, channel
 * selections and weekly time sections. The starting config arrives as an intent extra. initFields
 * reads it, and initData builds the name lists and queues the first render. A Handler on the main
 * thread then runs updateViews once initViews has bound the rows. Each row opens a chooser or
 * delay screen under its own request code, and onActivityResult writes the answer straight into
 * netInfo, while switch rows keep their state only in view tags until saveConfig copies them in
 * and calls RemoteConfigManager.setConfig. Picking another channel fetches that channel's config,
 * handled in onGetConfigResult, and a "disconnect" broadcast ends the screen through a dialog.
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
import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.phone.devicemanager.DelaySettingActivity;

import config.RemoteConfigManager;
import app.common.util.ActivityHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Receives fetch and save results as a RemoteConfigManager.ConfigListener; it adds itself as a
 * listener in onResume.
 */
public class AlarmIpcOutlineActivity extends BaseActivity implements RemoteConfigManager.ConfigListener {
    /**
     * Lifecycle flag guarded by lock; DisconnectReceiver reads it to choose between showing the
     * disconnect dialog now and deferring it.
     */
    private static enum ActivityState {
        Pause, Resume
    }

    private View channelLayout;
    private TextView channelText;
    private View startupLayout;
    private ImageView startupIcon;
    private View detailLayout;
    private ImageView detailIcon;
    private View detailParent;
    private TextView alarmInText;
    private View alarmInLayout;
    private TextView alarmDetectText;
    private TextView dejitterText;
    private View alarmDetectLayout;
    private View dejitterLayout;
    private ImageView sensorIcon;
    private View sensorLayout;
    private ImageView flashlightIcon;
    private View flashlightLayout;
    private TextView flashlightDelayText;
    private View flashlightDelayLayout;
    private ImageView recordIcon;
    private View recordLayout;
    private TextView recordDelayText;
    private View recordDelayLayout;
    private TextView recordChannelText;
    private View recordChannelLayout;
    private ImageView alarmOutIcon;
    private View alarmOutLayout;
    private TextView alarmOutDelayText;
    private View alarmOutDelayLayout;
    private TextView alarmOutChannelText;
    private View alarmOutChannelLayout;
    private ImageView snapIcon;
    private TextView snapChannelText;
    private View snapLayout;
    private View snapChannelChooseLayout;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private String[] channelNames;
    private String[] alarmOutNames;
    private String[] alarmInNames;
    /**
     * Index into channelNames of the channel being edited, and the channel passed to getConfig and
     * setConfig; -1 is turned into 0 before it is rendered.
     */
    private int chooseChannel;
    /**
     * Index into alarmInNames of the alarm input on screen; sent as msg.arg2 and shown numbered
     * from 1.
     */
    private int alarmInChannel;
    private int deviceId;
    private int dvrType;
    private Integer alarmInCount;
    private Integer alarmOutCount;
    /**
     * Starts from the flashLightInfo extra and is cleared whenever a loaded config has abFlashEn
     * false; after initFields nothing here sets it back to true, so once the flash rows are hidden
     * they stay hidden.
     */
    private boolean flashLightEnabled;
    private Device device;
    /**
     * Working copy of the config: sub-screen results are written into it directly and saveConfig
     * sends it whole; a successful fetch replaces it. It must be non-null before initData, since
     * the cached render reads stuEventHandler.
     */
    private CFG_NET_MONITOR_ABORT_INFO netInfo;
    // A disconnect received while paused is remembered and reported on resume.
    private ActivityState state;
    private boolean disconnectPending;

    /**
     * Monitor shared by onPause, onResume and DisconnectReceiver so reading state and setting
     * disconnectPending happen as one step.
     */
    private byte[] lock = new byte[1];
    private Handler handler;
    /**
     * Set in onCreate and set back to null once unregistered, so later unregister calls skip it.
     */
    private DisconnectReceiver disconnectReceiver;
    private DBHelper dbHelper;

    /**
     * Field defaults set at construction; initFields overwrites most of them from the launch
     * intent.
     */
    public AlarmIpcOutlineActivity() {
        chooseChannel = 0;
        alarmInChannel = 0;
        alarmInCount = 0;
        alarmOutCount = 0;
        flashLightEnabled = true;
        disconnectPending = false;

        // Built during construction on the main thread, so its messages run there. Message 100
        // carries the channel index in arg1 and the alarm-input index in arg2 for updateViews; 101
        // applies the row hiding chosen in initData. Messages queued during onCreate run after it
        // returns, by which time initViews has bound every view field.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message arriving after finish() is dropped so no view of a closing screen is
                // touched.
                if (isFinishing()) {
                    return;
                }

                switch (msg.what) {
                case 100:
                    int channel = msg.arg1;
                    int alarmIn = msg.arg2;
                    updateViews(channel, alarmIn);
                    break;
                case 101:
                    hideUnusedRows();
                    break;
                default:
                    break;
                }
            }
        };
    }

    /**
     * Expects detailIcon to already carry a tag. Opening makes the panel visible before the
     * slide-in starts; closing only starts the slide-out, and the listener set in initFields hides
     * the panel when that animation ends, so it stays drawn while sliding away.
     */
    private void toggleDetailPanel() {
        Object obj = detailIcon.getTag();
        if (obj.equals("off")) {
            detailIcon.setTag("on");
            detailIcon.setSelected(true);
            detailParent.setVisibility(View.VISIBLE);
            detailParent.startAnimation(slideInAnimation);
        } else {
            detailIcon.setTag("off");
            detailIcon.setSelected(false);
            detailParent.startAnimation(slideOutAnimation);
        }
    }

    /**
     * The view must already carry a tag; a tag of "off" becomes "on", and any other tag is treated
     * as on and becomes "off". The selected look always follows the tag.
     */
    private void toggleSwitch(ImageView imageView) {
        Object obj = imageView.getTag();
        if (obj.equals("off")) {
            imageView.setTag("on");
            imageView.setSelected(true);
        } else {
            imageView.setTag("off");
            imageView.setSelected(false);
        }
    }

    /**
     * Reached from closeActivity and again from onDestroy, so a normal close runs it twice; the
     * receiver step is guarded by the null check in unregisterDisconnectReceiver.
     */
    private void releaseResources() {
        dbHelper.close();
        clearState();

        unregisterDisconnectReceiver();
    }

    /**
     * Decided in initData: true only when the device reports more than one alarm input.
     */
    private boolean hasAlarmIn = true;

    /**
     * With hasAlarmIn false, hides the channel, record-channel and alarm-out-channel rows, and
     * recordDelayLayout takes the table_last_item background in place of the hidden record-channel
     * row; with hasAlarmIn true nothing changes.
     */
    private void hideUnusedRows() {
        if (!hasAlarmIn) {
            channelLayout.setVisibility(View.GONE);
            recordChannelLayout.setVisibility(View.GONE);
            recordDelayLayout.setBackgroundResource(R.drawable.table_last_item);
            alarmOutChannelLayout.setVisibility(View.GONE);
        }
    }

    private void closeActivity() {
        releaseResources();
        finish();
    }

    /**
     * With useCacheData false, shows a non-cancelable progress dialog and asks RemoteConfigManager
     * for the channel's config; onGetConfigResult hides the dialog and renders the reply. With
     * true, renders netInfo as already held, through message 100 rather than a direct updateViews
     * call, so initData can use it before the views are bound. A channel of -1 is rendered as 0.
     */
    private void requestConfig(int channel, int alarmIn, boolean useCacheData) {
        if (!useCacheData) {
            showProgressDialog(R.string.common_msg_wait, false);
            RemoteConfigManager.getInstance().getConfig(device, channel);
        } else {
            // A config without abFlashEn turns the flash rows off for the rest of this screen.
            if (!netInfo.stuEventHandler.abFlashEn) {
                flashLightEnabled = false;
            }

            Message msg = new Message();
            if (channel == -1) {
            	channel = 0;
            }
            msg.what = 100;
            msg.arg1 = channel;
            msg.arg2 = alarmIn;
            handler.sendMessage(msg);
        }
    }

    private void buildAlarmInNames(final int count) {
        final String preName = getString(R.string.remote_alarm_in);
        alarmInNames = new String[count];
        for (int i = 0; i < count; i++) {
            // Numbers start at 1 and are padded to two digits with Locale.US: count 3 gives the
            // prefix with " 01", " 02" and " 03"; count 0 gives an empty array.
            String alarmInName = preName + String.format(Locale.US, " %02d", i + 1);
            alarmInNames[i] = alarmInName;
        }
    }

    /**
     * Labels come from the values in alarmOutArray, not their positions: {1, 2} gives the prefix
     * with " 01" and " 02". An empty array leaves alarmOutNames untouched, so it stays null and
     * showAlarmOutChannels builds names later.
     */
    private void buildAlarmOutNames(int[] alarmOutArray) {
        final int length = alarmOutArray.length;
        if (length > 0) {
            final String preName = getString(R.string.fun_alarm_out);
            alarmOutNames = new String[length];
            for (int i = 0; i < length; i++) {
                String alarmOutName = preName + String.format(Locale.US, " %02d", alarmOutArray[i]);
                alarmOutNames[i] = alarmOutName;
            }
        }
    }

    /**
     * Must run after initFields and before initViews, which reads channelNames to decide whether
     * the snapshot chooser is shown. A null device stops here with a toast, leaving every name
     * array null and queuing no render.
     */
    private void initData() {
        if (device == null) {
            showToast(R.string.common_msg_connect_timeout, Toast.LENGTH_SHORT);
            return;
        }


        // Example: alarmInCount 1 gives hasAlarmIn false, and message 101 then hides the
        // per-channel rows; 2 or more keeps them.
        if (alarmInCount > 1) {
            hasAlarmIn = true;
        } else {
            hasAlarmIn = false;
        }

        // Sent as a message because the rows are not bound yet; initViews runs after this method.
        handler.sendEmptyMessage(101);

        // Alarm outputs are numbered from 1, e.g. alarmOutCount 3 gives {1, 2, 3}; a count of 0
        // gives an empty array and no names.
        int[] alarmOutArray = new int[alarmOutCount];
        for (int i = 0; i < alarmOutCount; i++) {
            alarmOutArray[i] = i + 1;
        }

        buildAlarmInNames(alarmInCount);
        buildAlarmOutNames(alarmOutArray);

        // Indices into this array are the channel numbers used by chooseChannel and by the record
        // and snapshot selections.
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);

        // The first render uses the config passed in the intent, so no device request is made at
        // start-up.
        requestConfig(chooseChannel, 0, true);
    }

    /**
     * Reverses the format built in openDetectSetting: "3 08:00:00-17:30:00" sets dwRecordMask 3,
     * begin 8:00:00 and end 17:30:00. Any other shape throws NumberFormatException or
     * ArrayIndexOutOfBoundsException, leaving the fields parsed before the failure already set.
     */
    private void parseTimeSection(String time, CFG_TIME_SECTION section) {
        String[] split = time.split(" ");

        section.dwRecordMask = Integer.parseInt(split[0]);

        String[] split2 = split[1].split("-");
        String[] beginSplit = split2[0].split(":");
        String[] endSplit = split2[1].split(":");
        section.nBeginHour = Integer.parseInt(beginSplit[0]);
        section.nBeginMin = Integer.parseInt(beginSplit[1]);
        section.nBeginSec = Integer.parseInt(beginSplit[2]);
        section.nEndHour = Integer.parseInt(endSplit[0]);
        section.nEndMin = Integer.parseInt(endSplit[1]);
        section.nEndSec = Integer.parseInt(endSplit[2]);
    }

    /**
     * Binds every row and sets its click handler. Request codes used here must match the cases in
     * onActivityResult: 108 channel, 110 alarm input, 109 record channels, 111 alarm-out channels,
     * 112 snapshot channels, and 103 to 106 for the delays.
     */
    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(R.string.remote_type_alarm_ipc_outline);

        ImageView cancelImage = (ImageView) findViewById(R.id.title_left_image);
        cancelImage.setBackgroundResource(R.drawable.title_btn_back);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        ImageView okImage = (ImageView) findViewById(R.id.title_right_image);
        okImage.setBackgroundResource(R.drawable.title_save_btn);
        okImage.setVisibility(View.VISIBLE);
        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig();
            }
        });

        channelText = (TextView) findViewById(R.id.alarm_channel);
        channelLayout = findViewById(R.id.alarm_channel_layout);
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(108);
            }
        });

        startupIcon = (ImageView) findViewById(R.id.alarm_startup);
        startupLayout = findViewById(R.id.alarm_startup_layout);
        startupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(startupIcon);
            }
        });

        detailIcon = (ImageView) findViewById(R.id.alarm_detail);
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
                openDetectSetting();
            }
        });
        // The detection, debounce and sensor rows are hidden here, and nothing in this class makes
        // them visible again.
        alarmDetectLayout.setBackgroundResource(R.color.color_common_all_page_bg);
        alarmDetectLayout.setVisibility(View.GONE);

        dejitterText = (TextView) findViewById(R.id.alarm_dejitter);
        dejitterLayout = findViewById(R.id.alarm_dejitter_layout);
        dejitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce range is 0 to 600, narrowed to 0 to 100 when dvrType is 20; the
                // starting value is nEventLatch.
                int max = 600;
                if (20 == dvrType) {
                    max = 100;
                }

                int currentLatch = netInfo.stuEventHandler.nEventLatch;
                openDelaySetting(103, currentLatch, 0, max, getString(R.string.remote_dejitter));
            }
        });
        dejitterLayout.setVisibility(View.GONE);

        sensorIcon = (ImageView) findViewById(R.id.alarm_sensor);
        sensorLayout = findViewById(R.id.alarm_sensor_layout);
        sensorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(sensorIcon);
            }
        });
        sensorLayout.setVisibility(View.GONE);

        flashlightIcon = (ImageView) findViewById(R.id.alarm_flash_light);
        flashlightLayout = findViewById(R.id.alarm_flashlight_layout);
        flashlightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(flashlightIcon);
            }
        });

        flashlightDelayText = (TextView) findViewById(R.id.alarm_flashlight_delay);
        flashlightDelayLayout = findViewById(R.id.alarm_flashlight_delay_layout);
        flashlightDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentLatch = netInfo.stuEventHandler.nFlashLatch;
                // Flash and record delays allow 10 to 300; the alarm-out delay allows 0 to 300.
                openDelaySetting(104, currentLatch, 10, 300, getString(R.string.remote_delay));
            }
        });

        recordIcon = (ImageView) findViewById(R.id.alarm_record);
        recordLayout = findViewById(R.id.alarm_record_layout);
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(recordIcon);
            }
        });

        recordDelayText = (TextView) findViewById(R.id.alarm_record_delay);
        recordDelayLayout = findViewById(R.id.alarm_record_delay_layout);
        recordDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentLatch = netInfo.stuEventHandler.nRecordLatch;
                openDelaySetting(105, currentLatch, 10, 300, getString(R.string.remote_delay));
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

        alarmOutIcon = (ImageView) findViewById(R.id.alarm_alarmout);
        alarmOutLayout = findViewById(R.id.alarm_alarmout_layout);
        alarmOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(alarmOutIcon);
            }
        });

        alarmOutDelayText = (TextView) findViewById(R.id.alarm_alarmout_delay);
        alarmOutDelayLayout = findViewById(R.id.alarm_alarmout_delay_layout);
        alarmOutDelayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentLatch = netInfo.stuEventHandler.nAlarmOutLatch;
                openDelaySetting(106, currentLatch, 0, 300, getString(R.string.remote_delay));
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

        snapIcon = (ImageView) findViewById(R.id.alarm_alarmout_snap);
        snapChannelText = (TextView) findViewById(R.id.snap_channel);
        snapLayout = findViewById(R.id.alarm_alarmout_snap_layout);
        snapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwitch(snapIcon);
            }
        });

        snapChannelChooseLayout = findViewById(R.id.alarm_alarmout_snap_channel_choose_layout);
        snapChannelChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelChooser(112);
            }
        });

        // A null channelNames, left when initData stopped early, counts as zero. Only exactly one
        // channel hides the snapshot chooser; zero or several leave it shown.
        final int channelCount = channelNames == null ? 0 : channelNames.length;
        if (channelCount == 1) {
            snapChannelChooseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds names on demand when initData produced none, e.g. when alarmOutCount was 0. Indices
     * at or past the name count are skipped and each shown name is followed by a space: indices
     * {0, 2} with three names show the first and third names.
     */
    private void showAlarmOutChannels(int[] alarmOutChannels) {
        if (alarmOutNames == null) {
            // Names are built for every channel up to the highest one in the mask, numbered from 1.
            int[] ids = StringUtility.channelNumbersUpTo(alarmOutChannels);
            buildAlarmOutNames(ids);
        }
        // Still null when no channel numbers came back, since buildAlarmOutNames does nothing for
        // an empty array; the label then keeps its old text.
        if (alarmOutNames == null) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < alarmOutChannels.length; i++) {
            int channel = alarmOutChannels[i];
            if (channel < alarmOutNames.length) {
                buffer.append(alarmOutNames[channel] + " ");
            }
        }
        alarmOutChannelText.setText(buffer.toString());
    }

    /**
     * Maps each selected index to channelNames, skipping indices past its end; the label is
     * rebuilt from the given array each time, so an empty array clears it.
     */
    private void showRecordChannels(int[] recordChannels) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < recordChannels.length; i++) {
            int channel = recordChannels[i];
            if (channel < channelNames.length) {
                buffer.append(channelNames[channel] + " ");
            }
        }
        recordChannelText.setText(buffer.toString());
    }

    /**
     * Same rule as showRecordChannels, applied to the snapshot label.
     */
    private void showSnapChannels(int[] snapChannels) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < snapChannels.length; i++) {
            int channel = snapChannels[i];
            if (channel < channelNames.length) {
                buffer.append(channelNames[channel] + " ");
            }
        }
        snapChannelText.setText(buffer.toString());
    }

    /**
     * Redraws every shown row from netInfo; channelNum must be a valid index into channelNames. It
     * overwrites the switch tags, so switch changes not yet saved are lost, while delay, mask and
     * time edits survive because they already live in netInfo.
     */
    private void updateViews(int channelNum, int alarmInNum) {
        CFG_ALARM_MSG_HANDLE handle = netInfo.stuEventHandler;

        channelText.setText(channelNames[channelNum]);
        setSwitchState(startupIcon, netInfo.bEnable);

        // The label is rebuilt from the index, numbered from 1: index 0 shows the prefix with "
        // 01".
        alarmInText.setText(getString(R.string.remote_alarm_in) + String.format(Locale.US, " %02d", alarmInNum + 1));
        String delayUnit = getString(R.string.remote_second);

        alarmDetectText.setText("");
        dejitterText.setText(handle.nEventLatch + delayUnit);
        // When true only the values are set and visibility is left alone, so rows hidden earlier
        // stay hidden.
        if (flashLightEnabled) {
            setSwitchState(flashlightIcon, handle.bFlashEnable);
            flashlightDelayText.setText(handle.nFlashLatch + delayUnit);
        } else {
            flashlightLayout.setVisibility(View.GONE);
            flashlightDelayLayout.setVisibility(View.GONE);
        }

        setSwitchState(recordIcon, handle.bRecordEnable);
        recordDelayText.setText(handle.nRecordLatch + delayUnit);
        // The int array that getUseFulChns returns for each mask is used as channel indices by the
        // show methods.
        int[] recordChannels = StringUtility.getUseFulChns(handle.dwRecordMask);
        showRecordChannels(recordChannels);

        setSwitchState(alarmOutIcon, handle.bAlarmOutEn);
        alarmOutDelayText.setText(handle.nAlarmOutLatch + delayUnit);
        int[] alarmOutChannels = StringUtility.getUseFulChns(handle.dwAlarmOutMask);
        showAlarmOutChannels(alarmOutChannels);

        int[] snapChannels = StringUtility.getUseFulChns(handle.dwSnapshot);
        showSnapChannels(snapChannels);
        setSwitchState(snapIcon, handle.bSnapshotEn);
    }

    private void clearState() {

    }

    /**
     * Codes 108 and 110 send a "type" of 100 with a one-element selection, the current channel or
     * alarm input, and read back a single "channelNum"; 109, 111 and 112 send the indices from the
     * current mask and read back a "usefulChannel" array. Any other code sends both extras as
     * null.
     */
    private void openChannelChooser(int requestCode) {
        Intent intent = new Intent();

        String[] defaultChannelNames = null;
        int[] channels = null;
        CFG_ALARM_MSG_HANDLE handle = netInfo.stuEventHandler;
        switch (requestCode) {
        case 108:
            intent.putExtra("type", 100);
            channels = new int[1];
            channels[0] = chooseChannel;
            defaultChannelNames = channelNames;
            break;
        case 110:
            intent.putExtra("type", 100);
            channels = new int[1];
            channels[0] = alarmInChannel;
            defaultChannelNames = alarmInNames;
            break;
        case 109:
            defaultChannelNames = channelNames;
            channels = StringUtility.getUseFulChns(handle.dwRecordMask);
            break;
        case 111:
            defaultChannelNames = alarmOutNames;
            channels = StringUtility.getUseFulChns(handle.dwAlarmOutMask);
            break;
        case 112:
            defaultChannelNames = channelNames;
            channels = StringUtility.getUseFulChns(handle.dwSnapshot);
            break;
        default:
            break;
        }

        intent.putExtra("usefulChannel", channels);
        intent.putExtra("channelNames", defaultChannelNames);
        intent.setClass(AlarmIpcOutlineActivity.this, ChannelChooseActivity.class);
        // onActivityResult dispatches on this same request code.
        goToActivityForResult(intent, requestCode);
    }

    /**
     * The chosen value comes back as the "delay" int extra under requestCode.
     */
    private void openDelaySetting(int requestCode, int currentValue, int minValue, int maxValue, String title) {
        Intent intent = new Intent();
        intent.setClass(this, DelaySettingActivity.class);
        intent.putExtra("delay", currentValue);
        intent.putExtra("min", minValue);
        intent.putExtra("max", maxValue);
        intent.putExtra("configTitle", title);
        goToActivityForResult(intent, requestCode);
    }

    /**
     * Flattens the 7 by 6 grid day by day into 42 strings, so entry day * 6 + time holds that
     * slot; applyTimeSections reads them back by the same index.
     */
    private void openDetectSetting() {
        ArrayList<String> timeList = new ArrayList<String>();

        CFG_ALARM_MSG_HANDLE handle = netInfo.stuEventHandler;

        CFG_TIME_SECTION timeSection[][] = handle.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; day++) {
            for (int time = 0; time < 6; time++) {
                // Each entry is the mask, a space, then begin and end times, e.g. "1
                // 00:00:00-23:59:59".
                String timeFormat = "%d %02d:%02d:%02d-%02d:%02d:%02d";
                timeList.add(String.format(
                        Locale.US,
                        timeFormat,
                        timeSection[day][time].dwRecordMask,
                        timeSection[day][time].nBeginHour,
                        timeSection[day][time].nBeginMin,
                        timeSection[day][time].nBeginSec,
                        timeSection[day][time].nEndHour,
                        timeSection[day][time].nEndMin,
                        timeSection[day][time].nEndSec));
            }
        }

        Intent intent = new Intent();
        intent.setClass(this, DetectShowActivity.class);
        intent.putStringArrayListExtra("time", timeList);
        goToActivityForResult(intent, 102);
    }

    /**
     * Needs at least 42 entries in the order openDetectSetting produced; each section is parsed
     * into netInfo in place, so the change stays until saveConfig sends it or a fetch replaces
     * netInfo.
     */
    private void applyTimeSections(ArrayList<String> timeList) {
        CFG_ALARM_MSG_HANDLE handle = netInfo.stuEventHandler;

        CFG_TIME_SECTION timeSection[][] = handle.stuTimeSection.stuTimeSection;
        for (int day = 0; day < 7; day++) {
            for (int time = 0; time < 6; time++) {
                String string = timeList.get(day * 6 + time);
                parseTimeSection(string, timeSection[day][time]);
            }
        }
    }

    /**
     * Only the switches need copying here; delays, channel masks and time sections were written
     * into netInfo as each sub-screen returned. onSaveConfigResult hides the progress dialog.
     */
    private void saveConfig() {
        showProgressDialog(R.string.common_msg_wait, false);

        CFG_NET_MONITOR_ABORT_INFO info = netInfo;
        CFG_ALARM_MSG_HANDLE handle = info.stuEventHandler;
        // Switch state lives only in the view tag ("on"/"off"). toggleSwitch and setSwitchState
        // must keep that convention for these reads to work. The flash light's switch keeps the
        // layout's "off" on a device without one (its rows stay hidden).
        info.bEnable = startupIcon.getTag().equals("on");
        handle.bFlashEnable = "on".equals(flashlightIcon.getTag());
        handle.bRecordEnable = recordIcon.getTag().equals("on");
        handle.bAlarmOutEn = alarmOutIcon.getTag().equals("on");
        handle.bSnapshotEn = snapIcon.getTag().equals("on");

        // Saved against chooseChannel, the channel whose config is on screen.
        RemoteConfigManager.getInstance().setConfig(device, chooseChannel, netInfo);
    }

    /**
     * Keeps the same "on"/"off" tag convention as toggleSwitch, which saveConfig reads back.
     */
    private void setSwitchState(ImageView imageView, boolean state) {
        if (state) {
            imageView.setTag("on");
            imageView.setSelected(true);
        } else {
            imageView.setTag("off");
            imageView.setSelected(false);
        }
    }

    /**
     * Posts to the UI thread so the receiver and onResume can both call it. A finishing activity
     * gets no dialog, and an exception while building or showing it is printed, not thrown. The
     * dialog cannot be cancelled, so with needExit the only way on is confirm, which closes the
     * screen.
     */
    private void showAlertDialog2(final int messageResId, final boolean needExit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                try {
                    new CommonAlertDialog.Builder(AlarmIpcOutlineActivity.this).setMessage(messageResId).setCancelable(false)
                            .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    if (needExit) {
                                        closeActivity();
                                    }
                                }
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs before setContentView and reads the launch extras. Defaults: deviceId -1, alarm counts
     * 0, chooseChannel 0, flashLightInfo true; an unknown deviceId leaves device null, which
     * initData reports with a toast.
     */
    private void initFields() {
        ActivityHelper.addActivity(this);
        dbHelper = new DBHelper();

        flashLightEnabled = getIntent().getBooleanExtra("flashLightInfo", true);
        deviceId = getIntent().getIntExtra("deviceId", -1);

        dvrType = getIntent().getIntExtra("dvrType", 0);
        alarmInCount = getIntent().getIntExtra("alarmInCount", 0);
        alarmOutCount = getIntent().getIntExtra("alarmOutCount", 0);
        netInfo = (CFG_NET_MONITOR_ABORT_INFO) getIntent().getSerializableExtra("alamrNetInfo");

        chooseChannel = getIntent().getIntExtra("chooseChannel", 0);
        device = DeviceManager.instance().getDeviceByID(deviceId);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_in2);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_top_out2);

        // Hiding at animation end keeps the panel drawn while it slides out; toggleDetailPanel
        // relies on this.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detailParent.setVisibility(View.GONE);
            }
        });
    }

    private void unregisterDisconnectReceiver() {
        if (disconnectReceiver != null) {
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
    }

    /**
     * Acts only on the "disconnect" action and unregisters itself after the first one, so it
     * raises at most one disconnect dialog.
     */
    private class DisconnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("disconnect")) {
                // While paused the dialog is deferred until onResume.
                synchronized (lock) {
                    if (state == ActivityState.Pause) {
                        disconnectPending = true;
                    } else {
                        showAlertDialog2(R.string.dev_state_disconnected, true);
                    }
                }

                unregisterDisconnectReceiver();
            }
        }
    }

    /**
     * A result of 0 shows the success toast; any other value shows the failure toast.
     */
    @Override
    public void onSaveConfigResult(final int result) {
        hindProgressDialog();

        if (result == 0) {
            showToast(R.string.common_msg_save_cfg_success, 20 * 1000);
        } else {
            showToast(R.string.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles fetches started by requestConfig. On failure the old netInfo stays and nothing is
     * redrawn. On success the reply replaces netInfo, so unsaved edits to the previous channel are
     * dropped, and the redraw goes through message 100 so updateViews runs on the main thread.
     */
    @Override
    public void onGetConfigResult(int result, LoginHandle loginHandle, Integer channelId, Integer command, CFG_NET_MONITOR_ABORT_INFO data) {
        hindProgressDialog();

        if (result == 0) {
            netInfo = data;
        } else {
            showToast(R.string.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
            return;
        }

        if (!netInfo.stuEventHandler.abFlashEn) {
            flashLightEnabled = false;
        }

        Message msg = new Message();
        // -1 is turned into 0 and stored back in the field, whereas requestConfig changes only its
        // local copy.
        if (chooseChannel == -1) {
            chooseChannel = 0;
        }

        msg.what = 100;
        msg.arg1 = chooseChannel;
        msg.arg2 = alarmInChannel;

        handler.sendMessage(msg);
    }

    /**
     * Results other than RESULT_OK are ignored. Delay cases read "delay", defaulting to 0 when no
     * data came back, and that 0 is then shown and stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            String delayUnit = getString(R.string.remote_second);
            int time = 0;
            if (data != null) {
                time = data.getIntExtra("delay", 0);
            }

            CFG_ALARM_MSG_HANDLE handle = netInfo.stuEventHandler;
            switch (requestCode) {
            case 108:
                if (data != null) {
                    chooseChannel = data.getIntExtra("channelNum", 0);
                    // Changing channel always fetches from the device instead of rendering the
                    // held netInfo.
                    requestConfig(chooseChannel, alarmInChannel, false);
                }
                break;
            case 103:
                dejitterText.setText(time + delayUnit);
                handle.nEventLatch = time;
                break;
            case 104:
                flashlightDelayText.setText(time + delayUnit);
                handle.nFlashLatch = time;
                break;
            case 106:
                alarmOutDelayText.setText(time + delayUnit);
                handle.nAlarmOutLatch = time;
                break;
            case 105:
                recordDelayText.setText(time + delayUnit);
                handle.nRecordLatch = time;
                break;
            case 102:
                if (data != null) {
                    ArrayList<String> timeList = data.getStringArrayListExtra("time");
                    applyTimeSections(timeList);
                }
                break;
            case 110:
                if (data != null) {
                    int channel = data.getIntExtra("channelNum", 0);
                    alarmInText.setText(alarmInNames[channel]);
                    // Only the label and alarmInChannel change; netInfo is not fetched again, and
                    // the redraw resets the switch rows to netInfo's values.
                    alarmInChannel = channel;
                    updateViews(chooseChannel, channel);
                }
                break;
            case 111:
                if (data != null) {
                    int[] alarmOutChannels = data.getIntArrayExtra("usefulChannel");
                    // The new mask comes from intArrayToMask given the returned indices and the
                    // old mask; the matching ab flag is set only when at least one channel was
                    // chosen, so an empty choice leaves it as it was. Cases 109 and 112 follow the
                    // same pattern.
                    handle.dwAlarmOutMask = StringUtility.intArrayToMask(alarmOutChannels,
                            handle.dwAlarmOutMask);
                    if (alarmOutChannels.length > 0) {
                        handle.abAlarmOutMask = true;
                    }
                    showAlarmOutChannels(alarmOutChannels);
                }
                break;
            case 109:
                if (data != null) {
                    int[] recordChannels = data.getIntArrayExtra("usefulChannel");
                    handle.dwRecordMask = StringUtility.intArrayToMask(recordChannels,
                            handle.dwRecordMask);
                    if (recordChannels.length > 0) {
                        handle.abRecordMask = true;
                    }
                    showRecordChannels(recordChannels);
                }
                break;
            case 112:
                if (data != null) {
                    int[] snapChannels = data.getIntArrayExtra("usefulChannel");
                    handle.dwSnapshot = StringUtility.intArrayToMask(snapChannels,
                            handle.dwSnapshot);
                    if (snapChannels.length > 0) {
                        handle.abSnapshot = true;
                    }
                    showSnapChannels(snapChannels);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Order matters: extras before the layout, initData before initViews because of channelNames,
     * and renders queued by initData run only after this returns. The receiver is registered last
     * and removed by releaseResources or after its first disconnect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFields();
        setContentView(R.layout.alarm_motion_config);
        initData();
        initViews();

        disconnectReceiver = new DisconnectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("disconnect");
        registerReceiverCompat(disconnectReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        releaseResources();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeActivity so resources are released, and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // From here on, a disconnect is recorded in disconnectPending instead of showing a dialog
        // over a paused screen.
        synchronized (lock) {
            state = ActivityState.Pause;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        synchronized (lock) {
            // A deferred disconnect is shown once here; the flag is cleared first so a later
            // resume does not show it again.
            state = ActivityState.Resume;

            if (disconnectPending) {
                disconnectPending = false;
                showAlertDialog2(R.string.dev_state_disconnected, true);
            }
        }

        // The config listener is added on every resume, after the pending dialog has been handled.
        RemoteConfigManager.getInstance().addConfigListener(this);
        super.onResume();
    }
}
