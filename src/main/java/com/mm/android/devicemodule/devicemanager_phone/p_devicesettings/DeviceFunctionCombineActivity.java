/*
 * An Android settings screen for a single device, built on the MVP base activity. It creates a
 * DeviceSettingsPresenter with itself as the view, inflates one fixed layout and binds every row
 * and divider in initView. It then hands the launching Intent to the presenter and starts a series
 * of loads. The presenter answers through the view methods here, which fill labels, show or hide
 * rows, enable or dim them, and redraw dividers. Clicks either start a sub-screen carrying the
 * presenter's Device, or call the presenter. onActivityResult routes results by request code, and
 * event-bus messages can close the screen or trigger a refresh. The fill-light picker shares
 * functionInfo and whitelightConfigDialog across showFillLightConfig, the picker and
 * showFillLightConfigSet.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.ArcNetWorkSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.ArcStatusActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail.ArcDeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.telrilor.TelriLorDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell.AboutDBConfig1x7Activity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceTimeZoneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelCommonSelecteActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door.DoorDeviceDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout.AlarmOutActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskStateActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceShareListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar.SolarSystemActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.DoubleWheelPickerDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.telrilor.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import provider.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.contract.WifiDevicePresenter;
import app.contract.DeviceUpgradeView;

import app.devicecontrol.SearchCondition;

import app.device.presenter.DeviceSettingsPresenter;

/**
 * Settings screen for one device. The presenter decides which rows show (setRowVisibility) and
 * which are enabled (showDeviceState). Row clicks open sub-screens or are passed to the
 * presenter.
 */
public class DeviceFunctionCombineActivity<T extends WifiDevicePresenter> extends BaseMvpActivity<T> implements DeviceUpgradeView, View.OnClickListener {
    /**
     * Set to true when a DeviceManagerCommonEvent with the USB capability code arrives in
     * onMessageEvent. Nothing in this class sets it back to false.
     */
    private boolean usbCapFlag;
    /**
     * Set to true when the camera capability event arrives, in the same way as usbCapFlag. It is
     * not cleared anywhere in this class.
     */
    private boolean cameraCapFlag;

    private TextView titleText;
    private View editButton;
    private TextView editValueText;
    private TextView channelNameValueText;
    private View channelNameView;
    private View msgReceiveView;
    private ImageView subscribeSwitch;
    private ImageView subscribeArrowView;
    private TextView subscribeText;
    private View subscribeView;
    private View audioRecordingView;
    private View bellSettingView;
    private View aboutRingView;
    private View aboutVtoView;
    private View aboutRingtoneView;
    private View pgmSettingView;
    private View linkageVideoView;
    private View cloudPirView;
    private View areaSettingView;
    private View searchlightSettingView;
    private View whitelightSettingView;
    private View volumeView;
    private View telrilorSoundSetView;
    private View xvrProtectView;
    private View telrilorTimeSetView;
    private View openDoorRecordView;
    private View cloudGateStateView;
    private View cloudGateSettingView;
    private View cloudGateNetworkSettingView;
    private View streamConfigView;
    private View cloudTimeZoneView;
    private View wifiSettingView;
    private TextView wifiSettingValueText;
    private View customVideoEncryptionView;
    private TextView encryptionText;
    private View shareView;
    private TextView shareValueText;
    private View cloudUpgradeView;
    private TextView cloudUpgradeValueText;
    private View cloudRemoteConfigView;
    private View cloudAlarmOutView;
    private View otherParametersView;
    private ImageView audioRecordingSwitch;
    private ProgressBar audioRecordingProgress;
    private TextView audioRecordingFailedText;
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;
    private View divider6;
    private View fillLightConfigView;
    private View startPreviewView;
    private View specialStorageView;
    private TextView startText;
    private TextView fillLightConfigValueText;//补光灯配置
    /**
     * Replaced by a new instance on each showFillLightPicker call. It stays null until the picker
     * has been opened once. showFillLightConfigSet reads its last selections, so that callback
     * depends on the picker having been created first.
     */
    private DoubleWheelPickerDialog whitelightConfigDialog;//补光灯配置配置dialog
    /**
     * Fill-light data from the presenter, also used as the current state. type holds the light
     * mode code (5 smart, 2 white, 4 infrared) and deviceId holds the state code (1 open, 4 auto,
     * 5 close). deviceIds, selectedIds and channelIds list the states each mode supports, for
     * smart, white and infrared in that order. It stays null until showFillLightConfig gets
     * non-null info, and a null value keeps the fill-light row from opening the picker.
     */
    private SearchCondition functionInfo;

    @Override
    protected void initPresenter() {
        // The presenter is given this activity as its view, so its results come back through the
        // show and set methods below. The new object is cast to the type parameter T without a
        // check.
        mPresenter = (T) new DeviceSettingsPresenter<>(this);
    }

    @Override
    protected void initLayout() {
        // Every id looked up in initView must exist in this layout, because the lookups are used
        // without null checks and a missing id would fail at the first setOnClickListener call.
        setContentView(R.layout.device_module_device_function_combine);
    }

    @Override
    protected void initView() {
        // The title bar's left image becomes the back button, and onClick closes the page when its
        // id is clicked.
        ImageView back =  findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_center);
        editButton = findViewById(R.id.device_function_edit);
        editButton.setOnClickListener(this);
        channelNameView = findViewById(R.id.device_function_channel_name);
        channelNameView.setOnClickListener(this);
        channelNameValueText = (TextView) findViewById(R.id.device_function_channel_name_value);
        // editValueText and titleText both receive the device name in showDeviceName.
        editValueText = (TextView) findViewById(R.id.device_function_edit_value);
        msgReceiveView = findViewById(R.id.device_function_msg_receive);
        msgReceiveView.setOnClickListener(this);

        subscribeView = findViewById(R.id.device_function_subscribe);
        subscribeView.setOnClickListener(this);
        subscribeText = (TextView) findViewById(R.id.device_function_subscribe_text);
        subscribeArrowView = (ImageView) findViewById(R.id.subscribe_arrow);
        // The switch and the arrow sit inside the subscribe row. The presenter toggles their
        // visibility through setSubscribeSwitchVisibility and setSubscribeArrowVisibility, and
        // onClick reads the switch's visibility to decide what a tap on the row does.
        subscribeSwitch = (ImageView) findViewById(R.id.subscribe_switch);

        audioRecordingView = findViewById(R.id.device_function_audio_recording);
        audioRecordingSwitch = (ImageView) findViewById(R.id.device_function_audio_recording_switch);
        audioRecordingSwitch.setOnClickListener(this);
        // Only showAudioRecordingState toggles the audio-recording switch, progress bar and
        // failure text, and it always hides the progress bar.
        audioRecordingProgress = (ProgressBar) findViewById(R.id.audio_recording_pb);
        audioRecordingFailedText = (TextView) findViewById(R.id.audio_recording_failed);

        // The switch gets its own listener so that onClick can tell a tap on the switch apart from
        // a tap on the surrounding subscribe row by id.
        subscribeSwitch.setOnClickListener(this);

        bellSettingView = findViewById(R.id.device_function_bell_setting);
        bellSettingView.setOnClickListener(this);

        aboutRingView = findViewById(R.id.device_function_about_ring);
        aboutRingView.setOnClickListener(this);
        aboutVtoView = findViewById(R.id.device_function_about_vto);
        aboutVtoView.setOnClickListener(this);
        aboutRingtoneView = findViewById(R.id.device_function_about_ringtone);
        aboutRingtoneView.setOnClickListener(this);

        pgmSettingView = findViewById(R.id.device_function_pgm_setting);
        pgmSettingView.setOnClickListener(this);
        linkageVideoView = findViewById(R.id.device_function_linkage_video);
        linkageVideoView.setOnClickListener(this);
        cloudPirView = findViewById(R.id.device_function_cloud_pir);
        cloudPirView.setOnClickListener(this);
        areaSettingView = findViewById(R.id.device_function_area_setting);
        areaSettingView.setOnClickListener(this);
        searchlightSettingView = findViewById(R.id.device_function_searchlight_setting);
        searchlightSettingView.setOnClickListener(this);
        whitelightSettingView = findViewById(R.id.device_function_whitelight_setting);
        whitelightSettingView.setOnClickListener(this);
        volumeView = findViewById(R.id.device_function_volume);
        volumeView.setOnClickListener(this);

        telrilorSoundSetView = findViewById(R.id.device_function_telrilor_sound_set);
        telrilorSoundSetView.setOnClickListener(this);

        xvrProtectView = findViewById(R.id.device_function_xvr_protect);
        // The protect switch and its progress bar are stored in fields declared at the end of the
        // class. showXvrProtectState hides the progress bar and reveals the switch when the query
        // answers.
        protectSwitch = (ImageView) findViewById(R.id.xvr_protect_switch);
        protectProgress = (ProgressBar) findViewById(R.id.pb_protected_progressbar);
        protectSwitch.setOnClickListener(this);

        telrilorTimeSetView = findViewById(R.id.device_function_telrilor_time_set);
        telrilorTimeSetView.setOnClickListener(this);
        openDoorRecordView = findViewById(R.id.device_function_open_door_record);
        openDoorRecordView.setOnClickListener(this);
        cloudGateStateView = findViewById(R.id.device_function_cloud_gate_state);
        cloudGateStateView.setOnClickListener(this);
        cloudGateSettingView = findViewById(R.id.device_function_cloud_gate_setting);
        cloudGateSettingView.setOnClickListener(this);
        cloudGateNetworkSettingView = findViewById(R.id.device_function_cloud_gate_network_setting);
        cloudGateNetworkSettingView.setOnClickListener(this);

        streamConfigView = findViewById(R.id.device_function_stream_config);
        streamConfigView.setOnClickListener(this);

        //补光灯配置
        fillLightConfigView = findViewById(R.id.device_function_fill_light_config);
        fillLightConfigView.setOnClickListener(this);
        // The value label is written by showFillLightConfig when the presenter supplies info, and
        // again by showFillLightConfigSet after a change.
        fillLightConfigValueText = findViewById(R.id.device_function_fill_light_config_value);

        cloudTimeZoneView = findViewById(R.id.device_function_cloud_time_zone);
        cloudTimeZoneView.setOnClickListener(this);
        wifiSettingView = findViewById(R.id.device_function_wifi_setting);
        wifiSettingView.setOnClickListener(this);
        wifiSettingValueText = (TextView) findViewById(R.id.device_function_wifi_setting_value);
        customVideoEncryptionView = findViewById(R.id.device_custom_video_encryption);
        customVideoEncryptionView.setOnClickListener(this);
        encryptionText = (TextView) findViewById(R.id.device_function_encryption);
        shareView = findViewById(R.id.device_function_share);
        shareView.setOnClickListener(this);
        shareValueText = (TextView) findViewById(R.id.device_function_share_value);
        cloudUpgradeView = findViewById(R.id.device_function_cloud_upgrade);
        cloudUpgradeView.setOnClickListener(this);
        cloudUpgradeValueText = (TextView) findViewById(R.id.device_function_cloud_upgrade_value);
        cloudRemoteConfigView = findViewById(R.id.device_function_cloud_remote_config);
        cloudRemoteConfigView.setOnClickListener(this);

        // The special storage row is clickable, but its click only starts a channel query under
        // the conditions checked in onClick.
        specialStorageView = findViewById(R.id.rl_special_device_storage);
        specialStorageView.setOnClickListener(this);

        cloudAlarmOutView = findViewById(R.id.device_function_cloud_alarm_out);
        cloudAlarmOutView.setOnClickListener(this);

        otherParametersView = findViewById(R.id.device_function_other_parameters);
        otherParametersView.setOnClickListener(this);

        startText = (TextView) findViewById(R.id.device_function_start_text);

        startPreviewView = findViewById(R.id.device_function_start_preview);//进入预览
        startPreviewView.setOnClickListener(this);
        // The delete button is not kept in a field. Its click is matched by id in onClick and
        // passed to the presenter's delete dialog.
        findViewById(R.id.device_function_delete).setOnClickListener(this);
        // Dividers one to five are managed by updateDividers from the visibility of their row
        // groups. divider6 is tied to the fill-light row and follows it in showFillLightView and
        // hideFillLightView.
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        divider4 = findViewById(R.id.divider4);
        divider5 = findViewById(R.id.divider5);
        divider6 = findViewById(R.id.divider6);
    }

    @Override
    protected void initData() {
        // The launching Intent is handed to the presenter before any other call. The calls that
        // follow start loads whose results return through this activity's view methods, and those
        // methods can run in any order relative to one another.
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.showDeviceSettings();
        mPresenter.checkDeviceShared();
        mPresenter.requestUpgradeState();
        mPresenter.queryXvrProtectState();
        mPresenter.loadCurrentWifiInfo();
        mPresenter.loadAudioEncodeAbility();
    }

    @Override
    public void showDeviceName(String name) {
        // The same name goes into the edit row's value and into the screen title, so the two
        // always match after this call.
        editValueText.setText(name);
        titleText.setText(name);
    }

    @Override
    public Activity getActivity( ) {
        return this;
    }

    @Override
    public void openArcDeviceSettings() {
        Intent intent = new Intent(DeviceFunctionCombineActivity.this, ArcDeviceSettingActivity.class);
        intent.putExtra("device", mPresenter.getDevice());
        goToActivity(intent);
    }

    @Override
    public void showDeviceVersion(String obj, String currentApVersion, DeviceVersion deviceVersion ) {
        // The isFinishing guard skips label updates once the activity is closing.
        if (isFinishing())
            return;
        // A null version object counts the same as one that cannot be upgraded, and both show the
        // no-new text.
        if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
            cloudUpgradeValueText.setText(StringIds.device_function_upgrade_has_new);
        } else {
            cloudUpgradeValueText.setText(StringIds.device_function_upgrade_no_new);
        }
    }

    @Override
    public void startTargetActivityForResult(Intent intent, int code, Class clazz) {
        if (isFinishing())
            return;
        // The presenter builds the Intent and its extras. This method only points it at the target
        // class, using this activity as the context, and then starts it with the given request
        // code.
        intent.setClass(DeviceFunctionCombineActivity.this, clazz);
        goToActivityForResult(intent, code);
    }

    @Override
    public void showStorageSpace(List<Long> longs) {
        // While the activity is finishing, the method only shows the no-storage toast and opens no
        // screen.
        if (isFinishing()) {
            showToastInfo(StringIds.text_no_storage, Toast.LENGTH_SHORT);
        } else {
            // The list must hold at least two values, total space at index 0 and used space at
            // index 1. A device is also needed for its id.
            if (longs == null || longs.size() < 2 || mPresenter.getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                showToastInfo(StringIds.text_no_storage, Toast.LENGTH_SHORT);
                return;
            }
            SingleChannelDisk disk = new SingleChannelDisk();
            disk.setTotalSpace(longs.get(0));
            disk.setUsedSpace(longs.get(1));
            // Free space is derived, not received. For example, total 64 and used 16 give free 48,
            // in whatever unit the presenter supplied.
            disk.setFreeSpace(disk.getTotalSpace() - disk.getUsedSpace());
            Intent diskintent = new Intent();
            diskintent.putExtra("deviceId", mPresenter.getDevice().getId());
            diskintent.putExtra("pass_single_channel_disk", disk);
            diskintent.setClass(DeviceFunctionCombineActivity.this, DiskStateActivity.class);
            // Request code 104 has no branch in this class's onActivityResult, so its result
            // reaches only the superclass.
            startActivityForResult(diskintent, 104);
        }
    }

    @Override
    public void showFillLightConfig(SearchCondition wifiFunctionInfo) {
        // Non-null info shows the row and its divider and stores the info for the picker. Null
        // info hides both and leaves the old functionInfo in place.
        if (wifiFunctionInfo != null) {
            showFillLightView();
            this.functionInfo = wifiFunctionInfo;
            // type maps to the mode text and deviceId maps to the state text. For example, type 2
            // with deviceId 1 gives the white-light text, a dash, then the open text. If either
            // code is unknown, its text is empty and the label keeps its previous value.
            String cfgConfig = getLightModeText(wifiFunctionInfo.getType());
            String cfgMode = getAlarmOutStateText(wifiFunctionInfo.getDeviceId());
            if (StringUtils.notNullNorEmpty(cfgConfig) && StringUtils.notNullNorEmpty(cfgMode)){
                String value = new StringBuilder().append(cfgConfig).append("-").append(cfgMode).toString();
                fillLightConfigValueText.setText(value.trim());
            }
        } else {
            hideFillLightView();
        }
    }

    @Override
    public void setRowVisibility(int range, int flag) {
        // The range code picks a row and flag goes straight to setVisibility, so flag must be
        // VISIBLE, INVISIBLE or GONE. Codes 102, 105, 302, 401, 404 and 405 ignore flag and always
        // hide their row. Unknown codes are ignored. The hundreds roughly follow the divider
        // groups in updateDividers, except that 602 is counted with the 400 group there.
        switch (range) {
            // Code 100 controls the edit row. showDeviceState also sets this row's enabled state
            // and alpha, independently of its visibility.
            case 100:
                editButton.setVisibility(flag);
                break;
            case 101:
                channelNameView.setVisibility(flag);
                break;
            case 102:
                msgReceiveView.setVisibility(View.GONE);
                break;
            case 103:
                subscribeView.setVisibility(flag);
                break;
            case 104:
                bellSettingView.setVisibility(flag);
                break;
            case 105:
                audioRecordingView.setVisibility(View.GONE);
                break;
            case 201:
                aboutRingView.setVisibility(flag);
                break;
            case 202:
                aboutVtoView.setVisibility(flag);
                break;
            case 203:
                aboutRingtoneView.setVisibility(flag);
                break;
            case 301:
                pgmSettingView.setVisibility(flag);
                break;
            case 302:
                cloudPirView.setVisibility(View.GONE);
                break;
            case 303:
                areaSettingView.setVisibility(flag);
                break;
            case 304:
                searchlightSettingView.setVisibility(flag);
                break;
            case 305:
                whitelightSettingView.setVisibility(flag);
                break;
            case 306:
                volumeView.setVisibility(flag);
                break;
            case 307:
                telrilorSoundSetView.setVisibility(flag);
                break;
            case 308:
                xvrProtectView.setVisibility(flag);
                break;
            case 309:
                telrilorTimeSetView.setVisibility(flag);
                break;
            case 310:
                openDoorRecordView.setVisibility(flag);
                break;
            case 311:
                linkageVideoView.setVisibility(flag);
                break;
            case 401:
                streamConfigView.setVisibility(View.GONE);
                break;
            case 402:
                cloudTimeZoneView.setVisibility(flag);
                break;
            case 403:
                wifiSettingView.setVisibility(flag);
                break;
            case 404:
                customVideoEncryptionView.setVisibility(View.GONE);
                break;
            case 405:
                shareView.setVisibility(View.GONE);
                break;
            case 406:
                cloudUpgradeView.setVisibility(flag);
                break;
            case 501:
                cloudRemoteConfigView.setVisibility(flag);
                break;
            case 502:
                cloudAlarmOutView.setVisibility(flag);
                break;
            // Code 504 controls the special storage row. updateDividers does not check it, nor
            // 501, 502 or 503.
            case 504:
                specialStorageView.setVisibility(flag);
                break;
            case 600:
                cloudGateStateView.setVisibility(flag);
                break;
            case 601:
                cloudGateSettingView.setVisibility(flag);
                break;
            case 602:
                cloudGateNetworkSettingView.setVisibility(flag);
                break;
            case 503:
                otherParametersView.setVisibility(flag);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAlarmOutInfo(AllAlarmOutInfo info) {
        // The progress dialog is closed before any branch, so the method works as the end of a
        // load whether it succeeds or fails.
        hideProgressDialog();
        // Because && binds tighter than ||, the screen opens when any one supported mode reports
        // result 0. For example, a device with only the telrilor mode and telrilor result 0 passes
        // even if the other flags are false.
        if (info.isHasAlarmLightMode() && info.getAlarmLightModeResult() == 0
                || info.isHasTelrilorMode() && info.getTelrilorModeResult() == 0
                || info.isHasSwithMode() && info.getSwithModeResult() == 0
                || info.isHasThreeMode() && info.getThreeModeResult() == 0) {
            Intent intent = new Intent();
            boolean hasAlarmOut = false;
            // The switch-mode list takes precedence over the three-mode list, so at most one of
            // them fills alarmout_channel. The alarmstate extra tells the receiver which one:
            // "alarmstate" for switch states, "alarmmode" for trigger modes.
            if (info.isHasSwithMode() && info.getAlarmCtrol().length > 0) {
                List<AlarmChannel> channels = new ArrayList<>();
                for (int i = 0; i < info.getAlarmCtrol().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(info.getAlarmCtrol()[i].index);
                    channel.setState(info.getAlarmCtrol()[i].state);
                    channels.add(channel);
                }
                // The new channels are stored under the device id first, and then the list passed
                // on is read back from AlarmChannelManager, so the extra carries what the manager
                // returns for this device.
                AlarmChannelManager.instance().updateAlarmChannlsByDev(mPresenter.getDevice().getId(), channels,
                        getString(StringIds.remote_alarm_out));
                intent.putExtra("alarmout_channel",
                        (Serializable) AlarmChannelManager.instance().getAlarmChannelsByDev(mPresenter.getDevice().getId()));
                intent.putExtra("alarmstate", "alarmstate");
                hasAlarmOut = true;
            } else if (info.isHasThreeMode() && info.getAlarmTriggerMode().length > 0) {
                List<AlarmChannel> channels = new ArrayList<>();
                for (int i = 0; i < info.getAlarmTriggerMode().length; i++) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setNum(info.getAlarmTriggerMode()[i].index);
                    // In the three-mode branch each channel's state field holds the trigger mode,
                    // not an on or off state.
                    channel.setState(info.getAlarmTriggerMode()[i].mode);
                    channels.add(channel);
                }
                AlarmChannelManager.instance().updateAlarmChannlsByDev(mPresenter.getDevice().getId(), channels,
                        getString(StringIds.remote_alarm_out));
                intent.putExtra("alarmout_channel",
                        (Serializable) AlarmChannelManager.instance().getAlarmChannelsByDev(mPresenter.getDevice().getId()));
                intent.putExtra("alarmstate", "alarmmode");
                hasAlarmOut = true;
            }
            // Telrilor outputs use their own keys, so they can travel together with either
            // alarmout_channel list.
            if (info.isHasTelrilorMode() && info.getExAlarmOutputStates().size() > 0) {
                intent.putExtra("alarmboxalarmout_channel", info.getExAlarmOutputStates());
                intent.putExtra("alarmstate_and", "alarmboxmode");
                hasAlarmOut = true;
            }
            // Light outputs do not set hasAlarmOut, but this branch skips the empty check. For
            // example, with only two light states the screen still opens. With no light states and
            // no other list filled, a toast is shown and nothing opens.
            if (info.isHasAlarmLightMode() && info.getAlarmLightOutStates().size() > 0) {
                intent.putExtra("alarmlightout_channel", info.getAlarmLightOutStates());
                intent.putExtra("alarmstate_light", "alarmlightmode");
            } else if (!hasAlarmOut) {
                showToastInfo(getString(StringIds.remote_no_alarm_out));
                return;
            }
            intent.putExtra("deviceId", mPresenter.getDevice().getId());
            intent.putExtra("device", mPresenter.getDevice());
            intent.setClass(DeviceFunctionCombineActivity.this, AlarmOutActivity.class);
            // Request code 101 has no branch in this class's onActivityResult.
            goToActivityForResult(intent, 101);
        } else {
            // Reached when none of the reported modes returned result 0, including when the device
            // reports no mode at all.
            showToastInfo(StringIds.common_msg_get_cfg_failed);
        }
    }

    @Override
    public void onXvrProtectSet(final int status) {
        // The work is posted to the UI thread, so this callback may be delivered from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                // Only status 0 flips the switch to its other state. Any other status leaves the
                // switch as it was, though the progress dialog is still hidden.
                if (status == 0) {
                    protectSwitch.setSelected(!protectSwitch.isSelected());
                }
            }
        });
    }

    @Override
    public void showShareText(String str) {
        shareValueText.setText(str);
    }

    @Override
    public void showWifiSettingText(String s) {
        wifiSettingValueText.setText(s);
    }

    @Override
    public void showXvrProtectState(final int result, final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar is swapped for the switch in every case. The selection changes
                // only when result is 0 and status is not -1. For example, status 1 selects the
                // switch, status 0 clears it, and -1 keeps it as it was.
                protectProgress.setVisibility(View.GONE);
                protectSwitch.setVisibility(View.VISIBLE);
                if (result == 0 && status != -1) {
                    protectSwitch.setSelected(status != 0);
                }
            }
        });
    }

    @Override
    public void showNotSupported() {
        showToast(StringIds.livepreview_function_paas_not_support);
    }

    @Override
    public void startTargetActivity(Intent intent, Class clazz) {
        // This works like startTargetActivityForResult, except that no result code is used and
        // onActivityResult is not involved.
        if (isFinishing())
            return;
        intent.setClass(DeviceFunctionCombineActivity.this, clazz);
        goToActivity(intent);
    }

    @Override
    public void showFillLightConfigSet(int status, int errCode) {
        // The success toast is shown before any value is read, and status and errCode themselves
        // are not compared with anything in this method.
        showToast(StringIds.wifi_config_succeed);
        // This reads the picker's current values, so it must only run after showFillLightPicker
        // has created whitelightConfigDialog. status is stored as the type and errCode as the
        // deviceId field, which are the two values showFillLightConfig turns into mode and state
        // text. The next picker then opens on the new choice.
        String value = new StringBuilder().append(whitelightConfigDialog.getCurrentSelectedValue1()).append("-").
                append(whitelightConfigDialog.getCurrentSelectedValue2()).toString();
        fillLightConfigValueText.setText(value.trim());
        if (functionInfo != null) {
            functionInfo.setType(status);
            functionInfo.setDeviceId(errCode);
        }
    }

    @Override
    public void setSubscribeSwitchVisibility(int status) {
        // status is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        subscribeSwitch.setVisibility(status);
    }

    @Override
    public void setSubscribeArrowVisibility(int visibility) {
        subscribeArrowView.setVisibility(visibility);
    }

    @Override
    public void loadFillLightConfig() {
        // The activity is passed as the context argument, and the presenter's result comes back
        // through showFillLightConfig.
        mPresenter.loadFillLightConfig(DeviceFunctionCombineActivity.this);
    }

    @Override
    public void showChannelName(String str) {
        channelNameValueText.setText(str);
    }

    @Override
    public void showEncryptionText(String str) {
        encryptionText.setText(str);
    }

    @Override
    public void showErrorCode(int errCode) {
        // Zero means success and shows nothing. Any other code is turned into a message by the
        // app's error provider and shown as a short toast.
        if (errCode != 0) {
            showToastInfo(AppContext.getErrorProvider().getErrorMessage(this, errCode, ""), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void updateDividers() {
        // Each divider is hidden only when every row in its group is GONE, so call this after the
        // setRowVisibility calls have set the rows. Dividers 1 to 4 are only ever set GONE in this
        // class and are never shown again here. Only divider5 is set both ways.
        if (msgReceiveView.getVisibility() == View.GONE && subscribeView.getVisibility() == View.GONE &&
                bellSettingView.getVisibility() == View.GONE && audioRecordingView.getVisibility() == View.GONE) {
            divider1.setVisibility(View.GONE);
        }
        if (aboutRingView.getVisibility() == View.GONE && aboutVtoView.getVisibility() == View.GONE
                && aboutRingtoneView.getVisibility() == View.GONE) {
            divider2.setVisibility(View.GONE);
        }
        if (pgmSettingView.getVisibility() == View.GONE && linkageVideoView.getVisibility() == View.GONE
                && cloudPirView.getVisibility() == View.GONE && areaSettingView.getVisibility() == View.GONE
                && searchlightSettingView.getVisibility() == View.GONE && whitelightSettingView.getVisibility() == View.GONE
                && volumeView.getVisibility() == View.GONE && telrilorSoundSetView.getVisibility() == View.GONE
                && xvrProtectView.getVisibility() == View.GONE && telrilorTimeSetView.getVisibility() == View.GONE && openDoorRecordView.getVisibility() == View.GONE) {
            divider3.setVisibility(View.GONE);
        }
        if (streamConfigView.getVisibility() == View.GONE &&
                cloudTimeZoneView.getVisibility() == View.GONE && wifiSettingView.getVisibility() == View.GONE
                && customVideoEncryptionView.getVisibility() == View.GONE && shareView.getVisibility() == View.GONE
                && cloudUpgradeView.getVisibility() == View.GONE && cloudGateNetworkSettingView.getVisibility() == View.GONE) {
            divider4.setVisibility(View.GONE);
        }
        // divider5 follows only the gate state and gate setting rows, codes 600 and 601. Unlike
        // the others, it is shown again as soon as either row stops being GONE.
        if (cloudGateStateView.getVisibility() == View.GONE && cloudGateSettingView.getVisibility() == View.GONE) {
            divider5.setVisibility(View.GONE);
        } else {
            divider5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConfigFailed() {
        showToast(StringIds.wifi_config_failed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 comes from every edit screen that onClick opens, and 204 is treated the same
        // way. Both reload the device, broadcast its id as a string together with its possibly
        // changed name as DEVICE_NAME_MODITY, and redraw the rows. This runs whatever resultCode
        // is, including a cancel.
        if (requestCode == 200 || requestCode == 204) {
            if (mPresenter != null) {
                mPresenter.reloadDevice();
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", String.valueOf(mPresenter.getDevice().getId()));
                bundle.putString("devName", mPresenter.getDevice().getDeviceName());
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                mPresenter.showDeviceSettings();
            }
        }
        // For the share list, only CurrentShareNum is used. A value above zero shows the has-share
        // text, while zero or a missing extra clears the label. A null data Intent leaves the
        // label unchanged.
        if (requestCode == 201) {
            if (data != null) {
                int shareNum = data.getIntExtra("CurrentShareNum", 0);
                int depositNum = data.getIntExtra("CurrentDepositNum", 0);
                if (shareNum > 0) {
                    shareValueText.setText(StringIds.device_function_share_has_share);
                } else {
                    shareValueText.setText("");
                }
            }
        }

        // With RESULT_OK, the data must carry a non-empty item_selected_ids list, because its
        // first entry is read before eventId is checked. Only eventId 154 triggers the status
        // query.
        if (requestCode == 118 && resultCode == RESULT_OK) {
            int eventId = data.getIntExtra("eventId", 0);
            ArrayList<Integer> selectedIds = data.getIntegerArrayListExtra("item_selected_ids");
            int selectedId = selectedIds.get(0);
            if (eventId == 154) {
                mPresenter.queryTelriLorStatus(selectedId);
            }
        }
        // Code 208 comes from the stream config and solar system screens. It reloads the device
        // and redraws the rows, but broadcasts no rename event.
        if (requestCode == 208) {
            if (mPresenter != null) {
                mPresenter.reloadDevice();
                mPresenter.showDeviceSettings();
            }
        }
        // Results 302 and 305 carry the newly chosen CurWifiInfo, and its SSID replaces the Wi-Fi
        // label directly without asking the presenter.
        if (requestCode == 304 && (resultCode == 302
                || resultCode == 305) && data != null) {
            final CurWifiInfo curWifiInfo = (CurWifiInfo) data.getSerializableExtra("curWifiInfo");
            if (curWifiInfo != null) {
                showWifiSettingText(curWifiInfo.getSSID());
            }
        }
        // Result 301 has the presenter run loadCurrentWifiInfo again.
        if (requestCode == 304 && resultCode == 301) {
            LogHelper.d("blue", "DEVICE_SETTING_NET_CONFIG_FINISH", null);
            mPresenter.loadCurrentWifiInfo();
        }
        // After the video encryption screen closes, for any result code, the device is reloaded so
        // the label reads the fresh encrypt mode. Mode 1 shows the open text and any other value
        // clears the label.
        if (requestCode == 203) {
            LogUtil.d("lyw", "requestCode is enter DEVICE_SETTING_VIDEO_ENCRYPTION");
            mPresenter.reloadDevice();
            encryptionText.setText(mPresenter.getDevice().getCloudDevice().getEncryptMode() == 1 ?
                    getText(StringIds.common_button_open) : "");
        }
        // The superclass call comes after all branches, so it sees every result, including the
        // handled codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showDeviceState(boolean isHikWifi, boolean isHikChannel) {
        // When both flags are false, nothing in this method changes, and the rows keep the enabled
        // state and alpha they already have.
        if (isHikWifi || isHikChannel) {
            // For example, with isHikWifi true and isHikChannel false, the edit row is enabled,
            // while stream config and gate state are dimmed. The configure block below is then
            // dimmed, because isHikWifi is true, and the Wi-Fi row stays as it was.
            if (isHikWifi) {
                editButton.setEnabled(true);
                editButton.setAlpha(1f);
                streamConfigView.setEnabled(false);
                streamConfigView.setAlpha(0.5f);
                cloudGateStateView.setEnabled(false);
                cloudGateStateView.setAlpha(0.5f);
            } else {
                // With only isHikChannel set, the edit row is disabled and dimmed, and the gate
                // network row is dimmed below as well.
                editButton.setEnabled(false);
                editButton.setAlpha(0.5f);
            }

            if (isHikChannel) {
                cloudGateNetworkSettingView.setEnabled(false);
                cloudGateNetworkSettingView.setAlpha(0.5f);
            }

            // The middle block is enabled only when the presenter reports the configure function and
            // isHikWifi is false. Otherwise it is dimmed, and the Wi-Fi row is dimmed too when
            // isHikChannel is set.
            if (mPresenter.hasConfigureFunction() && isHikWifi == false) {
                specialStorageView.setEnabled(true);
                specialStorageView.setAlpha(1f);
                aboutRingView.setEnabled(true);
                aboutRingView.setAlpha(1f);
                cloudTimeZoneView.setEnabled(true);
                cloudTimeZoneView.setAlpha(1f);
                customVideoEncryptionView.setEnabled(true);
                customVideoEncryptionView.setAlpha(1f);
                audioRecordingView.setEnabled(true);
                audioRecordingView.setAlpha(1f);
                audioRecordingSwitch.setEnabled(true);
                audioRecordingSwitch.setAlpha(1f);
                cloudUpgradeView.setEnabled(true);
                cloudUpgradeView.setAlpha(1f);
                cloudPirView.setEnabled(true);
                cloudPirView.setAlpha(1f);
                xvrProtectView.setEnabled(true);
                xvrProtectView.setAlpha(1f);
                protectSwitch.setEnabled(true);
                protectSwitch.setAlpha(1f);
                areaSettingView.setEnabled(true);
                areaSettingView.setAlpha(1f);
                searchlightSettingView.setEnabled(true);
                searchlightSettingView.setAlpha(1f);
                bellSettingView.setEnabled(true);
                bellSettingView.setAlpha(1f);
                whitelightSettingView.setEnabled(true);
                whitelightSettingView.setAlpha(1f);
            } else {
                if (isHikChannel) {
                    wifiSettingView.setEnabled(false);
                    wifiSettingView.setAlpha(0.5f);
                }
                specialStorageView.setEnabled(false);
                specialStorageView.setAlpha(0.5f);
                aboutRingView.setEnabled(false);
                aboutRingView.setAlpha(0.5f);
                cloudTimeZoneView.setEnabled(false);
                cloudTimeZoneView.setAlpha(0.5f);
                customVideoEncryptionView.setEnabled(false);
                customVideoEncryptionView.setAlpha(0.5f);
                audioRecordingView.setEnabled(false);
                audioRecordingView.setAlpha(0.5f);
                audioRecordingSwitch.setEnabled(false);
                audioRecordingSwitch.setAlpha(0.5f);
                cloudUpgradeView.setEnabled(false);
                cloudUpgradeView.setAlpha(0.5f);
                cloudPirView.setEnabled(false);
                cloudPirView.setAlpha(0.5f);
                xvrProtectView.setEnabled(false);
                xvrProtectView.setAlpha(0.5f);
                protectSwitch.setEnabled(false);
                protectSwitch.setAlpha(0.5f);
                areaSettingView.setEnabled(false);
                areaSettingView.setAlpha(0.5f);
                searchlightSettingView.setEnabled(false);
                searchlightSettingView.setAlpha(0.5f);
                bellSettingView.setEnabled(false);
                bellSettingView.setAlpha(0.5f);
                whitelightSettingView.setEnabled(false);
                whitelightSettingView.setAlpha(0.5f);
            }

            // Whenever either flag is set, these rows are always disabled and dimmed. The
            // subscribe switch is disabled but its alpha is left unchanged.
            volumeView.setEnabled(false);
            volumeView.setAlpha(0.5f);

            aboutVtoView.setEnabled(false);
            aboutVtoView.setAlpha(0.5f);
            aboutRingtoneView.setEnabled(false);
            aboutRingtoneView.setAlpha(0.5f);
            shareView.setEnabled(false);
            shareView.setAlpha(0.5f);
            msgReceiveView.setEnabled(false);
            msgReceiveView.setAlpha(0.5f);
            cloudRemoteConfigView.setEnabled(false);
            cloudRemoteConfigView.setAlpha(0.5f);
            cloudAlarmOutView.setEnabled(false);
            cloudAlarmOutView.setAlpha(0.5f);
            cloudGateSettingView.setEnabled(false);
            cloudGateSettingView.setAlpha(0.5f);
            subscribeView.setEnabled(false);
            subscribeView.setAlpha(0.5f);
            subscribeSwitch.setEnabled(false);
        }
    }

    @Override
    public void showAudioRecordingState(boolean b, boolean flag) {
        // b reports whether the setting could be read, and flag is its value. On failure, the
        // switch is replaced by the failure text. In both cases the progress bar is hidden.
        if (b) {
            audioRecordingSwitch.setVisibility(View.VISIBLE);
            audioRecordingProgress.setVisibility(View.GONE);
            audioRecordingFailedText.setVisibility(View.GONE);
            audioRecordingSwitch.setSelected(flag);
        } else {
            audioRecordingSwitch.setVisibility(View.GONE);
            audioRecordingProgress.setVisibility(View.GONE);
            audioRecordingFailedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showXvrProtectRow(int status) {
        // Only status 0 makes the row visible and then asks the presenter for the disable-linkage
        // state. Any other status leaves the row as setRowVisibility set it.
        if (status == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    xvrProtectView.setVisibility(View.VISIBLE);
                    mPresenter.queryDisableLinkageState();
                }
            });
        }
    }

    @Override
    public void setSubscribeChecked(boolean flag) {
        subscribeSwitch.setSelected(flag);
    }

    @Override
    public void showStorageError(int errCode) {
        // Code 14700 gets the no-storage message, and every other code gets the generic card-read
        // failure message.
        if (errCode == 14700) {
            showToast(getString(StringIds.text_no_storage));
        } else {
            showToast(getString(StringIds.dev_sdcard_get_faile));
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // The superclass handles the event first, and the branches here add this screen's own
        // reactions.
        super.onMessageEvent(baseEvent);
        if (baseEvent instanceof DMSSCommonEvent) {
            String code = baseEvent.getCode();
            // Deletion is matched ignoring case and closes the screen. Every other code in this
            // method is matched exactly.
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(code)) {
                closePage();
            } else if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equals(code)) {
                Device dev = mPresenter.getDevice();
                DMSSCommonEvent dmssCommonEvent = (DMSSCommonEvent) baseEvent;
                // The upgrade state is queried again only when the event's bundle carries this
                // device's id as an int. Events for other devices, and events without a bundle,
                // are ignored.
                if (dmssCommonEvent.getBundle() != null && dev.getId() == dmssCommonEvent.getBundle().getInt("deviceId")) {
                    mPresenter.requestUpgradeState();
                }
            }
        } else if (baseEvent instanceof DeviceManagerCommonEvent) {
            if ("device_manager_get_usb_cap_action".equals(baseEvent.getCode())) {
                usbCapFlag = true;
            } else if ("device_manager_get_camera_cap_action".equals(baseEvent.getCode())) {
                cameraCapFlag = true;
            } else if ("mofify_channel_name_action".equals(baseEvent.getCode())) {
                // A rename from the channel name screen updates the label straight from the
                // event's bundle, without going through the presenter.
                String channelName = ((DeviceManagerCommonEvent) baseEvent).getBundle().getString("channelName");
                channelNameValueText.setText(channelName);
            }
        } else if (baseEvent instanceof MessageCenterEvent) {
            // All four subscribe outcomes, for both subscribing and cancelling, are passed to the
            // presenter with their bundle, and the presenter decides how the switch and text
            // change.
            if ("message_subscribe_success".equals(baseEvent.getCode())
                    || "message_subscribe_failed".equals(baseEvent.getCode())
                    || "message_cancel_subscribe_failed".equals(baseEvent.getCode())
                    || "message_cancel_subscribe_success".equals(baseEvent.getCode())) {
                mPresenter.onSubscribeResult(baseEvent.getCode(), ((MessageCenterEvent) baseEvent).getBundle());
            }
        }
    }

    @Override
    public void showSubscribeText(String str) {
        subscribeText.setText(str);
    }

    /**
     * Only 5, 2 and 4 map to text. Any other value returns an empty string, which stops
     * showFillLightConfig from writing the label.
     */
    private String getLightModeText(int value) {
        String text = "";
        switch (value) {
            case 5:
                //智能模式
                text = getString(StringIds.intelligent_mode);
                break;
            case 2:
                //白灯模式
                text = getString(StringIds.white_light_mode);
                break;
            case 4:
                //红外模式
                text = getString(StringIds.infrared_mode);
            default:
                break;
        }
        return text;
    }

    /**
     * 补光灯配置模式
     */
    private String getAlarmOutStateText(int status) {
        // State codes 1, 4 and 5 map to the open, auto and close texts. Any other code gives an
        // empty string, which keeps showFillLightConfig from writing the label.
        String text = "";
        switch (status) {
            case 1:
                //打开
                text = getString(StringIds.common_button_open);
                break;
            case 4:
                //自动
                text = getString(StringIds.fun_alarm_trigger_auto);
                break;
            case 5:
                //关闭
                text = getString(StringIds.common_button_close);
                break;
            default:
                break;
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // This shared Intent is used only by branches that fill it. Several branches build their
        // own Intent instead, and the rest leave it unused.
        Intent intent = new Intent();
        if (i == R.id.title_left_image) {
            closePage();
        } else if (i == R.id.device_function_edit) {
            if (mPresenter.getDevice() != null) {
                // Ids of 1000000 or more open the cloud edit screen with the cloud device object.
                // Smaller ids are routed by getType: 0 and 4 go to DeviceDetailActivity (4 also
                // sets isDoorAccess), 1 goes to DoorDeviceDetailActivity, and 2 and 3 go to
                // TelriLorDetailActivity. Any other type does nothing. Every route uses request
                // 200, so a return reloads and redraws.
                if (mPresenter.getDevice().getId() >= 1000000) {
                    intent.putExtra("device", mPresenter.getDevice().getCloudDevice());
                    intent.setClass(DeviceFunctionCombineActivity.this, CloudDeviceEditActivity.class);
                    goToActivityForResult(intent, 200);
                } else if (mPresenter.getDevice().getType() == 0 || mPresenter.getDevice().getType() == 4) {
                    intent.putExtra("type", "edit");
                    intent.putExtra("id", mPresenter.getDevice().getId());
                    intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                    intent.putExtra("isDoorAccess", mPresenter.getDevice().getType() == 4);
                    intent.setClass(DeviceFunctionCombineActivity.this, DeviceDetailActivity.class);
                    goToActivityForResult(intent, 200);
                } else if (mPresenter.getDevice().getType() == 1) {
                    //门口机
                    intent.putExtra("type", "edit");
                    intent.putExtra("id", mPresenter.getDevice().getId());
                    intent.putExtra("ip", mPresenter.getDevice().getIp());
                    intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                    intent.setClass(DeviceFunctionCombineActivity.this, DoorDeviceDetailActivity.class);
                    goToActivityForResult(intent, 200);
                } else if (mPresenter.getDevice().getType() == 2 || mPresenter.getDevice().getType() == 3) {
                    intent.setClass(DeviceFunctionCombineActivity.this, TelriLorDetailActivity.class);
                    intent.putExtra("name", mPresenter.getDevice().getDeviceName());
                    // The value from getIp is passed under the sn key, and getDeviceType, not
                    // getType, fills the type extra.
                    intent.putExtra("sn", mPresenter.getDevice().getIp());
                    intent.putExtra("id", mPresenter.getDevice().getId());
                    intent.putExtra("type", mPresenter.getDevice().getDeviceType());
                    intent.putExtra("action", 0);
                    // Type 3 adds deviceType 3 and flag true. Type 2 sends only the common extras.
                    if (mPresenter.getDevice().getType() == 3) {
                        intent.putExtra("deviceType", 3);
                        intent.putExtra("flag", true);
                    }
                    goToActivityForResult(intent, 200);
                }
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (i == R.id.device_function_channel_name) {
            Intent intetn = new Intent();
            intetn.setClass(DeviceFunctionCombineActivity.this, ModifyChannelNameActivity.class);
            intetn.putExtra("channelNum", mPresenter.getChannelNum());
            intetn.putExtra("device", mPresenter.getDevice());
            // Request 215 has no branch in this class's onActivityResult. A new channel name
            // arrives instead through the rename event in onMessageEvent.
            goToActivityForResult(intetn, 215);
        } else if (i == R.id.device_function_msg_receive) {
            Intent msgReceiveIntent = new Intent(DeviceFunctionCombineActivity.this, MsgReceiveActivity.class);
            msgReceiveIntent.putExtra("deviceSN", mPresenter.getDevice().getCloudDevice().getSN());
            // The channel is sent as a string. Cloud device type 12 always sends "0". Otherwise
            // the presenter's channel is sent, with -1 becoming "0"; for example, channel 3 gives
            // "3".
            if (mPresenter.getDevice().getCloudDevice().getDeviceType() == 12) {
                msgReceiveIntent.putExtra("channelNum", "0");
            } else {
                msgReceiveIntent.putExtra("channelNum", mPresenter.getChannelNum() != -1 ? String.valueOf(mPresenter.getChannelNum()) : "0");
            }
            goToActivity(msgReceiveIntent);
        } else if (i == R.id.device_function_audio_recording_switch) {
            // This asks for the opposite of the current selection. The switch itself is updated
            // later, through showAudioRecordingState.
            mPresenter.saveAudioEncodeConfig(!v.isSelected());
        } else if (i == R.id.device_function_subscribe) {
            // When the switch is visible, the switch handles taps itself and the row does nothing.
            // The row opens push settings only while the switch is hidden.
            if (subscribeSwitch.getVisibility() == View.VISIBLE) {
                return;
            }
            mPresenter.openPushSettings();
        } else if (i == R.id.subscribe_switch) {
            // This asks for the opposite of the switch's current selection. The switch is not
            // changed here, and any change must come back through the view methods.
            mPresenter.setPushSubscribed(!subscribeSwitch.isSelected());
        } else if (i == R.id.device_function_bell_setting) {
            // A known channel opens the siren config for that channel. With no channel (-1) and
            // more than one channel on the device, the channel selector opens with showMode 0
            // first. A single-channel device opens the siren config without a channel extra.
            if (mPresenter.getChannelNum() != -1) {
                Intent intetn = new Intent(DeviceFunctionCombineActivity.this, SirenConfigActivity.class);
                intetn.putExtra("channelNum", mPresenter.getChannelNum());
                intetn.putExtra("device", mPresenter.getDevice());
                goToActivity(intetn);
            } else if (mPresenter.getDevice().getChannelCount() > 1) {
                Intent intetn = new Intent(DeviceFunctionCombineActivity.this, ChannelCommonSelecteActivity.class);
                intetn.putExtra("showMode", 0);
                intetn.putExtra("device", mPresenter.getDevice());
                goToActivity(intetn);
            } else {
                Intent intetn = new Intent(DeviceFunctionCombineActivity.this, SirenConfigActivity.class);
                intetn.putExtra("device", mPresenter.getDevice());
                goToActivity(intetn);
            }
        } else if (i == R.id.device_function_about_ring) {
            intent.setClass(DeviceFunctionCombineActivity.this, AboutDBConfig1x7Activity.class);
            intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            goToActivity(intent);
        } else if (i == R.id.device_function_about_vto) {
            // The value from getIp is passed under the devSN key, here and for the ringtone and
            // volume rows.
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.setClass(DeviceFunctionCombineActivity.this, DeviceAboutDoorBellActivity.class);
            goToActivity(intent);
        } else if (i == R.id.device_function_about_ringtone) {
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.setClass(DeviceFunctionCombineActivity.this, DeviceAboutRingToneActivity.class);
            goToActivity(intent);
        } else if (i == R.id.device_function_pgm_setting) {
            mPresenter.openWiredCommonPage(2);
        } else if (i == R.id.device_function_linkage_video) {
            // The linkage video row starts the same preview as the start preview row.
            mPresenter.startPreview();
        } else if (i == R.id.device_function_cloud_pir) {
            if (mPresenter.getDevice() != null) {
                Intent intetn = new Intent(DeviceFunctionCombineActivity.this, PirAlarmConfigActivity.class);
                intetn.putExtra("device", mPresenter.getDevice());
                goToActivity(intetn);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (i == R.id.device_function_area_setting) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, DefenceSettingActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            goToActivity(intetn);
        } else if (i == R.id.device_function_searchlight_setting) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, SearchlightConfigActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            goToActivity(intetn);
        } else if (i == R.id.device_function_whitelight_setting) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, WhitelightConfigActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            goToActivity(intetn);
        } else if (i == R.id.device_function_volume) {
            intent.putExtra("devSN", mPresenter.getDevice().getIp());
            intent.setClass(DeviceFunctionCombineActivity.this, DeviceRingVolumeConfigActivity.class);
            goToActivity(intent);
        } else if (i == R.id.device_function_telrilor_sound_set) {
            // The presenter loads the telrilor data and decides which screen or message follows,
            // so this row opens nothing by itself.
            mPresenter.loadTelriLorInfo();
        } else if (i == R.id.xvr_protect_switch) {
            // This asks for the opposite state. The switch flips only when onXvrProtectSet
            // reports status 0.
            mPresenter.setDisableLinkageEnabled(!v.isSelected());
        } else if (i == R.id.device_function_telrilor_time_set) {
            mPresenter.loadTelriLorConfig();
        } else if (i == R.id.device_function_open_door_record) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, AccessControlOpenRecordActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            goToActivity(intetn);
        } else if (i == R.id.device_function_cloud_gate_state) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstant.DEVICE, mPresenter.getDevice().getCloudDevice());
            // This row uses the base class's class-and-bundle launcher, and the cloud device goes
            // under AppConstant.DEVICE instead of an Intent extra.
            goToActivity(ArcStatusActivity.class, bundle);
        } else if (i == R.id.device_function_cloud_gate_setting) {
            // The presenter checks availability first and decides whether to open the gate
            // settings.
            mPresenter.checkDefenceSettingsAvailable();
        } else if (i == R.id.device_function_cloud_gate_network_setting) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, ArcNetWorkSettingActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            intetn.putExtra("deviceSN", mPresenter.getDevice().getIp());
            goToActivity(intetn);
        } else if (i == R.id.device_function_stream_config) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, DeviceStreamConfigActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            intetn.putExtra("channelNum", mPresenter.getChannelNum());
            // The stream config screen uses request 208, so returning reloads the device and
            // redraws the rows.
            goToActivityForResult(intetn, 208);
        } else if (i == R.id.device_function_fill_light_config) {
            // The picker opens only after showFillLightConfig has supplied function info.
            if (functionInfo != null) {
                showFillLightPicker();
            }
        } else if (i == R.id.device_function_cloud_time_zone) {
            if (mPresenter.getDevice() != null) {
                intent.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
                intent.putExtra("type", 1);
                intent.setClass(DeviceFunctionCombineActivity.this, CloudDeviceTimeZoneActivity.class);
                goToActivity(intent);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (i == R.id.device_function_wifi_setting) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, DeviceWifiConfigListActivity.class);
            intetn.putExtra("curWifiInfo", mPresenter.getCurWifiInfo());
            intetn.putExtra("deviceEntity", mPresenter.getDevice().getCloudDevice());
            // The current Wi-Fi info goes out with the cloud device. Request 304 then either
            // updates the SSID label from the returned info or has the presenter load it again,
            // depending on the result code.
            goToActivityForResult(intetn, 304);
        } else if (i == R.id.device_custom_video_encryption) {
            Intent intetn = new Intent(DeviceFunctionCombineActivity.this, VideoEncryptionActivity.class);
            intetn.putExtra("device", mPresenter.getDevice());
            // Request 203 makes onActivityResult refresh the encryption label after the screen
            // closes.
            goToActivityForResult(intetn, 203);
        } else if (i == R.id.device_function_share) {
            if (mPresenter.getDevice() != null) {
                intent.setClass(DeviceFunctionCombineActivity.this, DeviceShareListActivity.class);
                intent.putExtra("shareDevice", mPresenter.getDevice());
                // Request 201 lets the returned share count set the share label.
                goToActivityForResult(intent, 201);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (i == R.id.device_function_cloud_upgrade) {
            mPresenter.startUpgrade();
        } else if (i == R.id.device_function_cloud_remote_config) {
            // A device that DeviceManager reports as a demo device gets a no-permission toast, and
            // remote config is not opened.
            if (DeviceManager.instance().isDHDemo(mPresenter.getDevice())) {
                showToastInfo(StringIds.common_msg_no_permission, Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.goRemoteConfig();
        } else if (i == R.id.rl_special_device_storage) {
            // The storage query runs only when Wi-Fi is connected, the user is logged in, and the
            // cloud device is on platform 2 with exactly one channel. In any other case the click
            // does nothing.
            if (mPresenter.isWifiConnected() && AppContext.getAccountProvider().isLogin()) {
                if (mPresenter.getDevice().getCloudDevice() != null && mPresenter.getDevice().getCloudDevice().getDevPlatform() == 2 && mPresenter.getDevice().getChannelCount() == 1) {
                    mPresenter.queryAlarmChannelIds(mPresenter.getDevice().getCloudDevice().getSN());
                }
            }
        } else if (i == R.id.device_function_cloud_alarm_out) {
            mPresenter.reloadTelriLorData();
        } else if (i == R.id.device_function_other_parameters) {
            // Only type 0 devices open the solar system screen. It uses request 208, so returning
            // reloads and redraws.
            if (mPresenter.getDevice() != null && mPresenter.getDevice().getType() == 0) {
                intent.putExtra("getsolarsystem", mPresenter.getDevice());
                intent.setClass(DeviceFunctionCombineActivity.this, SolarSystemActivity.class);
                goToActivityForResult(intent, 208);
            }
        } else if (i == R.id.device_function_start_preview) {                           //进入预览
            mPresenter.startPreview();
        } else if (i == R.id.device_function_delete) {
            // The presenter shows the delete confirmation. A later DEVICE_DELETED event closes
            // this screen in onMessageEvent.
            mPresenter.showDeleteDialog();
        }
    }

    /**
     * 补光灯配置
     */
    private void showFillLightPicker() {
        // bh_configList fills the first wheel with modes, and li_configList fills the second wheel
        // with states for the selected mode.
        ArrayList< String > bh_configList = new ArrayList<>();
        ArrayList< String > li_configList = new ArrayList<>();
        // Both arrays have a fixed order: modes are smart, white and infrared, and states are
        // auto, open and close. The presenter's text-to-code lookups receive the same arrays.
        final String[] modeList = {getString(StringIds.intelligent_mode), getString(StringIds.white_light_mode), getString(StringIds.infrared_mode)};
        final String[] statusList = {getString(StringIds.fun_alarm_trigger_auto), getString(StringIds.common_button_open), getString(StringIds.common_button_close)};

        /**
         * 计算补光灯配置列表
         */
        if (functionInfo.getDeviceIds() != null && functionInfo.getDeviceIds().size() > 0) {
            // A mode is offered only when its state list is non-empty. deviceIds backs smart,
            // selectedIds backs white, and channelIds backs infrared. For example, empty deviceIds
            // with one entry each in the other two lists gives the first wheel [white, infrared].
            bh_configList.add(modeList[0]);
        }
        if (functionInfo.getSelectedIds() != null && functionInfo.getSelectedIds().size() > 0) {
            bh_configList.add(modeList[1]);
        }
        if (functionInfo.getChannelIds() != null && functionInfo.getChannelIds().size() > 0) {
            bh_configList.add(modeList[2]);
        }

        // Both positions default to 0, which is what a type other than 2, 4 or 5 keeps, with an
        // empty second wheel.
        int initwl_position = 0;
        int initlm_position = 0;
        switch (functionInfo.getType()) {
            case 2://白灯模式
                // In the example above, current type 4 picks indexOf(infrared) = 1. The state
                // position comes from the presenter matching functionInfo against the state texts
                // it just added.
                initwl_position = bh_configList.indexOf(modeList[1]);
                mPresenter.addLightStateTexts(li_configList, functionInfo.getSelectedIds(), statusList);
                initlm_position = mPresenter.getLightStatePosition(functionInfo, li_configList, statusList);
                break;
            case 4://红外模式
                initwl_position = bh_configList.indexOf(modeList[2]);
                mPresenter.addLightStateTexts(li_configList, functionInfo.getChannelIds(), statusList);
                initlm_position = mPresenter.getLightStatePosition(functionInfo, li_configList, statusList);
                break;
            case 5://智能模式
                initwl_position = bh_configList.indexOf(modeList[0]);
                mPresenter.addLightStateTexts(li_configList, functionInfo.getDeviceIds(), statusList);
                initlm_position = mPresenter.getLightStatePosition(functionInfo, li_configList, statusList);
                break;
        }

        // The dialog opens with the two lists and their start positions, and the field is replaced
        // so that later callbacks read this instance.
        whitelightConfigDialog = DoubleWheelPickerDialog.getInstance(getString(StringIds.device_module_fill_light_config), "", bh_configList, li_configList, initwl_position, initlm_position);
        whitelightConfigDialog.setOnWheel1PickerChangeListener(new DoubleWheelPickerDialog.OnWheel1PickerChangeListener() {
            @Override
            public void onWheel1PickerChange(String itemValue, int position) {
                // getLightStateOfText maps the chosen text back to type 2, 4 or 5. The second wheel is
                // rebuilt for that mode and reset to its first entry, so a stale state is never
                // kept across modes.
                int wl = mPresenter.getLightStateOfText(itemValue, modeList);
                ArrayList< String > lgs2 = new ArrayList<>();
                switch (wl) {
                    case 2://白灯模式
                        mPresenter.addLightStateTexts(lgs2, functionInfo.getSelectedIds(), statusList);
                        break;
                    case 4://红外模式
                        mPresenter.addLightStateTexts(lgs2, functionInfo.getChannelIds(), statusList);
                        break;
                    case 5://智能模式
                        mPresenter.addLightStateTexts(lgs2, functionInfo.getDeviceIds(), statusList);
                        break;
                }
                whitelightConfigDialog.getVerticalWheel2().setDataList(lgs2);
                whitelightConfigDialog.getVerticalWheel2().setCurrentPosition(0, false);
            }
        });
        whitelightConfigDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, but the object still holds its selections, which
                // are read next. showFillLightConfigSet reads them again once the presenter reports
                // back.
                whitelightConfigDialog.dismiss();
                int wl = mPresenter.getLightStateOfText(whitelightConfigDialog.getCurrentSelectedValue1(), modeList);
                int lm = mPresenter.getLightModeOfText(whitelightConfigDialog.getCurrentSelectedValue2(), statusList);
                mPresenter.setFillLightConfig(DeviceFunctionCombineActivity.this, wl, lm);
            }
        });
        // The dialog is shown through the support fragment manager under a fixed tag.
        whitelightConfigDialog.show(getSupportFragmentManager(), "DoubleWheelPickerDialog");
    }

    /**
     * The divider always follows the fill-light row, here and in hideFillLightView.
     */
    public void showFillLightView() {
        // The null check covers a call made before initView has bound the row. divider6 is shown
        // only together with it.
        if (fillLightConfigView != null) {
            fillLightConfigView.setVisibility(View.VISIBLE);
            divider6.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFillLightView() {
        // The row and divider6 are hidden together, the reverse of showFillLightView.
        if (fillLightConfigView != null) {
            fillLightConfigView.setVisibility(View.GONE);
            divider6.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCloudUpgradeCheck(NET_OUT_CHECK_CLOUD_UPGRADER info) {
        // emState 0 or 1 shows the no-new text. Any other value shows the has-new text, so unknown
        // states count as an available upgrade.
        if (info.emState == 0 || info.emState == 1) {
            cloudUpgradeValueText.setText(StringIds.device_function_upgrade_no_new);
        } else {
            cloudUpgradeValueText.setText(StringIds.device_function_upgrade_has_new);
        }
    }

    /**
     * Set in initView and used by the protect-switch callbacks and showDeviceState. Being declared
     * here at the end changes nothing about when they are assigned.
     */
    private ImageView protectSwitch;
    private ProgressBar protectProgress;

}
