/*
 * Displays one alarm message's header (title, time and a device-type icon) above a list of linked
 * camera messages fetched from the message manager, and lets the user open live video for a camera
 * or play back the linked messages. Device info for the alarm's device comes from the local cache
 * when present, otherwise from a network request. Either way it lands in the device-info handler,
 * which decides whether the audio-off button shows and then posts to the plain Handler to fetch
 * the linked list. Three LCBusinessHandler instances are created lazily and reused, so each async
 * result returns to the same object. Tapping the audio-off button sends a disable request, and its
 * failures are reported by toast.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.DataInfo;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.ScrollListView;

import provider.AppContext;

import app.message.adapter.LinkageMessageAdapter;

import com.mm.android.DMSSVDP.R;

import helper.AlarmIconHelper;

import router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one alarm message with its linked camera messages. Opening or re-delivering the screen
 * runs loadDeviceInfo, then the device info handler, then ignoreAlarm, then getLinkageMessages. getLinkageMessages's
 * result fills the camera list through the list handler.
 */
public class AlarmPeripheralMessageActivity extends BaseFragmentActivity
        implements CommonTitle.OnTitleClickListener, View.OnClickListener, AdapterView.OnItemClickListener, LinkageMessageAdapter.OnLivePreviewClickListener {
    /**
     * Alarm read from the "MESSAGE_INFO" intent extra; null leaves the header blank and skips
     * loading. ignoreAlarm reads it without a null check, and it is reached through
     * loadDeviceInfo, which returns early on null.
     */
    private UniAlarmMessageInfo alarmMessageInfo;
    private ScrollListView cameraListView;
    private LinkageMessageAdapter adapter;
    /**
     * Device of the alarm, set by the device-info handler. It stays null when the lookup fails,
     * and turnOffAlarmAudio then does nothing.
     */
    private UniDeviceInfo deviceInfo;
    private TextView ignoreTv;
    /**
     * Raw device-type string from the "deviceType" extra, mapped to an icon by getDeviceIconRes; a
     * null or unknown value gives the wd1 icon.
     */
    private String deviceType;
    private final int mode = 1;
    private LCBusinessHandler listHandler;
    private LCBusinessHandler turnOffHandler;
    private LCBusinessHandler deviceInfoHandler;
    /**
     * Hops to the main looper: what 1 triggers the linked-message fetch, and the device-info
     * handler posts it after updating the audio-off button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ignoreAlarm();
                    break;
                default:
            }
        }
    };

    /**
     * Resolves a linked message's channel by finding the device by serial in the cache, then the
     * channel by the device's uuid and the channel id parsed as an integer. A non-numeric
     * channelId makes Integer.valueOf throw NumberFormatException out of this method. A
     * BusinessException shows a server error tip when the device manager reports online, or a
     * cloud-query failure toast otherwise, and returns null. If the online check itself throws,
     * control falls through to the not-found toast.
     */
    private UniChannelInfo getChannelInfo(String deviceID, String channelId) {
        UniChannelInfo channelInfo = null;
        try {
            // This local shadows the deviceInfo field, so the field is not touched here.
            DataInfo deviceInfo = (UniDeviceInfo) AppContext.getDeviceCache().getDeviceInfoBySnCode(deviceID);
            if (deviceInfo != null) {
                channelInfo = AppContext.getChannelManager().getChannelInfo(deviceInfo.getUuid(), Integer.valueOf(channelId));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            try {
                if (AppContext.getDeviceManager().isOnline()) {
                    String msg = UniBusinessErrorTip.getErrorTip(e.errorCode, this);
                    toast(msg);
                } else {
                    toast(R.string.message_linkage_cloudqueryfailed);
                }
                // Returning here skips the not-found toast below, so the user sees a single
                // message.
                return null;
            } catch (BusinessException e1) {
                e1.printStackTrace();
            }
        }
        if (channelInfo == null) {
            toast(R.string.message_linkage_devicenotfound);
        }
        return channelInfo;
    }

    /**
     * Shows the progress dialog, then hands the device to the device-info handler. On a cache hit
     * it is passed directly as a what-1 message; otherwise a network request answers to the same
     * handler. The dialog is dismissed by the list handler at the end of the chain.
     */
    private void loadDeviceInfo() {
        if (alarmMessageInfo == null) {
            return;
        }
        showProgressDialog(R.layout.common_progressdialog_layout);
        UniDeviceInfo deviceInfo = findDeviceInfo(alarmMessageInfo.getDeviceId());
        if (deviceInfo != null) {
            // Uses what 1 with the device in obj, the same shape the handler reads as success.
            getDeviceInfoHandler().obtainMessage(1, deviceInfo).sendToTarget();
        } else {
            requestDeviceInfo(alarmMessageInfo.getDeviceId());
        }
    }

    /**
     * Maps a device type to a header icon by comparing it with each DeviceType string: the short
     * code with equals and the long name with equalsIgnoreCase. Example: the MOBILESENSOR string
     * in any letter case gives the wm1 icon. A null or unmatched type matches no branch and keeps
     * the wd1 default.
     */
    private int getDeviceIconRes(String deviceType) {
        int typeIcon = R.drawable.message_module_home_icon_wd1;
        if (UniDeviceInfo.DeviceType.WD1.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.MAGNETOMER.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon_wd1;
        } else if (UniDeviceInfo.DeviceType.WM1.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.WM2.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.MOBILESENSOR.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon_wm1;
        } else if (UniDeviceInfo.DeviceType.WP2.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.DEFENCE.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon_wp2;
        } else if (UniDeviceInfo.DeviceType.WP3.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.CURTAINSENSOR.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon_wp3;
        } else if (UniDeviceInfo.DeviceType.WE1.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.URGENCYBUTTON.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon__we1;
        } else if (UniDeviceInfo.DeviceType.LOCK.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.SMARTLOCK.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon__lock_silvery;
        } else if (UniDeviceInfo.DeviceType.WS1.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.SMOKEDETECTOR.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon__ws1;
        } else if (UniDeviceInfo.DeviceType.WL1.getDeviceTypeStr().equals(deviceType) || UniDeviceInfo.DeviceType.WATERDETECTOR.getDeviceTypeStr().equalsIgnoreCase(deviceType)) {
            typeIcon = R.drawable.message_module_home_icon__wl1;
        }
        return typeIcon;
    }

    /**
     * 查找设备信息
     */
    private UniDeviceInfo findDeviceInfo(String deviceSnCode) {
        // Cache lookup only. A BusinessException is swallowed and reads as not found, the same as
        // a cache miss.
        UniDeviceInfo deviceInfo = null;
        try {
            deviceInfo = (UniDeviceInfo) AppContext.getDeviceCache().getDeviceInfoBySnCode(deviceSnCode);
        } catch (BusinessException ignored) {
        }
        return deviceInfo;
    }

    /**
     * 请求设备信息
     *
     * @param snCode 设备序列号
     */
    private void requestDeviceInfo(String snCode) {
        // The answer arrives at the device-info handler, which treats any what other than 1 as
        // failure.
        AppContext.getDeviceManager().requestDeviceInfo(snCode, true, getDeviceInfoHandler());
    }

    /**
     * Lazily creates the single device-info handler. It stores the result in the deviceInfo field,
     * or null on any what other than 1, and shows the audio-off button only when alarm audio is
     * supported. It always posts what 1 to handler, so the linked list loads even when the device
     * lookup failed.
     */
    private LCBusinessHandler getDeviceInfoHandler() {
        if (deviceInfoHandler != null) {
            return deviceInfoHandler;
        }
        deviceInfoHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    deviceInfo = (UniDeviceInfo) msg.obj;
                } else {
                    deviceInfo = null;
                }
                // ignoreTv is null before initHeader runs; on failure the visibility stays as the
                // layout sets it.
                if (deviceInfo != null && ignoreTv != null) {
                    ignoreTv.setVisibility((AppContext.getDeviceManager().isAlarmAudioSupported(deviceInfo)) ? View.VISIBLE : View.GONE);
                }
                handler.sendEmptyMessage(1);
            }
        };
        return deviceInfoHandler;
    }


    /**
     * Lazily creates the list handler. Success builds a new adapter from the List in obj,
     * replacing any previous one, so a re-delivered intent shows only the new alarm's cameras.
     * Failure toasts the tip for the error code in arg1 and leaves the old list in place.
     */
    private LCBusinessHandler getListHandler() {
        if (listHandler != null) {
            return listHandler;
        }
        listHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Once the activity is finishing, all UI work is skipped, including dismissing the
                // dialog.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    adapter = new LinkageMessageAdapter(R.layout.message_module_listitem_alarm_peripheral_msg, (List<UniLinkageMessageInfo>) msg.obj, AlarmPeripheralMessageActivity.this, AlarmPeripheralMessageActivity.this);
                    cameraListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    String msgStr = UniBusinessErrorTip.getErrorTip(msg.arg1, AlarmPeripheralMessageActivity.this);
                    toast(msgStr);
                }
            }
        };
        return listHandler;
    }

    /**
     * Lazily creates the audio-off handler. Success only closes the dialog; error codes 11 and 12
     * get their specific tip, and every other failure gets a generic audio-off failure toast.
     */
    private LCBusinessHandler getTurnOffHandler() {
        if (turnOffHandler != null) {
            return turnOffHandler;
        }
        turnOffHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what != 1) {
                    if (msg.arg1 == 12 || msg.arg1 == 11) {
                        String msgStr = UniBusinessErrorTip.getErrorTip(msg.arg1, AlarmPeripheralMessageActivity.this);
                        toast(msgStr);
                    } else {
                        toast(R.string.message_linkage_turinoffalarmaudiofailed);
                    }
                }
            }
        };
        return turnOffHandler;
    }

    /**
     * Fetches the linked messages keyed by the alarm's device id, child id and message id, with
     * results going to the list handler; nothing here changes the alarm itself.
     */
    private void ignoreAlarm() {
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getMessageManager().getLinkageMessages(alarmMessageInfo.getDeviceId(), alarmMessageInfo.getChildId(), alarmMessageInfo.getId(), getListHandler());
    }

    /**
     * Needs the deviceInfo field set by the device-info handler; before that, or after a failed
     * lookup, a tap does nothing.
     */
    private void turnOffAlarmAudio() {
        if (deviceInfo == null) {
            return;
        }
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getDeviceManager().setAlarmAudioEnabled(deviceInfo.getSnCode(), false, getTurnOffHandler());
    }

    private void initCameraList() {
        cameraListView = (ScrollListView) findViewById(R.id.linkage_camera_list);
        cameraListView.setOnItemClickListener(this);
        final ScrollView scrollview = (ScrollView) findViewById(R.id.linkage_scrollview);
        // Scrolls the outer ScrollView to its top so the header is in view when the screen opens.
        scrollview.smoothScrollTo(0, 0);
    }

    private void initTitle() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0, R.string.message_linkage_titleforheader);
        commonTitle.setOnTitleClickListener(this);
        // Replaces the resource title with the alarm's name when an alarm is present.
        if (alarmMessageInfo != null) {
            commonTitle.setTitleTextCenter(alarmMessageInfo.getName());
        }
    }

    private void closeActivity() {
        this.finish();
    }

    @Override
    public void onLivePreviewClick(int position) {
        // The adapter exists here because the click comes from one of its rows; a null channel has
        // already been toasted by getChannelInfo.
        UniLinkageMessageInfo messageInfo = adapter.getItem(position);
        UniChannelInfo channelInfo = getChannelInfo(messageInfo.getDeviceId(), messageInfo.getChannelId());
        if (channelInfo != null) {
            playChannelVideo(channelInfo.getUuid());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ignore_tv) {
            turnOffAlarmAudio();
        }
    }

    @Override
    public void onCommonTitleClick(int position) {
        switch (position) {
            case 0:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_activity_msg_alarm_peripheral);
        initData();
        initViews();
        loadDeviceInfo();
    }

    /**
     * Converts every linked message into an alarm message so the player can step through the whole
     * list, and starts it at the tapped position. The name prefers the channel name from the cache
     * and falls back to the message's own name when the device or channel is missing or the name
     * is empty. A device missing from the cache skips getChannelInfo and its toast, but a found
     * device with a missing channel toasts once per row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<UniAlarmMessageInfo> playbackMessages = new ArrayList<>();
        List<UniLinkageMessageInfo> alarmList = adapter.getData();
        for (UniLinkageMessageInfo messageInfo : alarmList) {
            UniAlarmMessageInfo alarmMessageInfo = new UniAlarmMessageInfo();
            alarmMessageInfo.setDeviceId(messageInfo.getDeviceId());
            alarmMessageInfo.setChildId(messageInfo.getChannelId());
            alarmMessageInfo.setTime(messageInfo.getTime());
            alarmMessageInfo.setId(messageInfo.getId());
            UniDeviceInfo deviceInfo = findDeviceInfo(messageInfo.getDeviceId());
            UniChannelInfo channelInfo = deviceInfo != null ? getChannelInfo(messageInfo.getDeviceId(), messageInfo.getChannelId()) : null;
            String name = "";
            if (deviceInfo != null && channelInfo != null) {
                name = channelInfo.getName();
            }
            if (TextUtils.isEmpty(name)) {
                name = messageInfo.getName();
            }
            alarmMessageInfo.setName(name);
            alarmMessageInfo.setToken(messageInfo.getToken());
            alarmMessageInfo.setPicurlArray(messageInfo.getPicurlArray());
            playbackMessages.add(alarmMessageInfo);
        }
        // position indexes the built list directly. Example: with three rows, tapping row 2 opens
        // the player at element 2 of a three-item list.
        playAlarmMessage(playbackMessages, playbackMessages.get(position));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent lets initData read the new extras. The header is rebound and the
        // data reloaded, while initCameraList is not rerun because the list view and its listener
        // persist.
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        initTitle();
        initHeader();
        loadDeviceInfo();
    }

    private void playAlarmMessage(ArrayList<UniAlarmMessageInfo> playbackMessages, UniAlarmMessageInfo uniAlarmMessageInfo) {
        // Opens the player in message-playback mode, with the full list and the starting item.
        Router.getInstance().build("/playModule/activity/MediaPlayActivity")
                .putSerializable("MESSAGE_INFO", uniAlarmMessageInfo)
                .putSerializable("ALARM_MESSAGE_LIST", playbackMessages)
                .putBoolean("IS_MESSAGE_PLAY_BACK", true)
                .putBoolean("is_message_switch_support", true)
                .navigate();
    }

    @Override
    protected void onResume() {
        // The adapter exists only after the first successful list result.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    private void initViews() {
        initTitle();
        initHeader();
        initCameraList();
    }

    private void initHeader() {
        TextView message_title = (TextView) findViewById(R.id.message_title_tv);
        TextView message_time = (TextView) findViewById(R.id.message_time_tv);
        ImageView icon_view = (ImageView) findViewById(R.id.icon_view);
        // ignoreTv is bound even without an alarm, but its click listener is set only when an
        // alarm is present.
        ignoreTv = (TextView) findViewById(R.id.ignore_tv);
        if (alarmMessageInfo == null) {
            return;
        }
        message_title.setText(AlarmIconHelper.getMessageTitle(this, alarmMessageInfo));
        // Formats the alarm time with a two-digit year and seconds.
        message_time.setText(TimeUtils.long2String(alarmMessageInfo.getTime(), "yy/MM/dd HH:mm:ss"));
        ignoreTv.setOnClickListener(this);
        icon_view.setBackgroundResource(getDeviceIconRes(deviceType));
    }

    /**
     * Creating all three handlers here means later lookups reuse them. The alarm and deviceType
     * are overwritten on each new intent.
     */
    private void initData() {
        alarmMessageInfo = (UniAlarmMessageInfo) getIntent().getSerializableExtra("MESSAGE_INFO");
        deviceType = getIntent().getStringExtra("deviceType");
        getListHandler();
        getTurnOffHandler();
        getDeviceInfoHandler();
    }

    /**
     * 打开通道实时视频
     */
    private void playChannelVideo(String channelUuid) {
        // Live mode: passes the channel uuid and the online flag, instead of the message list used
        // by playAlarmMessage.
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL_UUID", channelUuid);
        bundle.putBoolean("IS_VIDEO_ONLINE", true);
        bundle.putBoolean("is_message_switch_support", true);
        Router.getInstance().build("/playModule/activity/MediaPlayActivity").putBundle(bundle).navigate();
    }
}
