/*
 * Shows the detail screen for one alarm part attached to a device. initPresenter hands the
 * launching intent to an ArcPartPresenter3, asks it to show the part and starts a refresh. The
 * AlarmPartView2 callbacks then update the screen: showPartError picks the icon and which rows are
 * visible for the part's model, showPartInfo fills those rows with values, and setPartEnabled ends
 * the pull-to-refresh animation. The edit button goes through the presenter, and hidePartLoading
 * opens ArcPartEditActivity with the presenter's bundle. Change events posted on the event bus by
 * the edit screens are passed on to the matching presenter setters.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.contract.AlarmPartView2;
import app.device.presenter.ArcPartPresenter3;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/*
  报警部件 - 详情页面
 */
public class ArcPartActivity extends BaseMvpActivity implements View.OnClickListener, AlarmPartView2, OnRefreshListener {

    /**
     * Created in initPresenter; every method here that reads it needs initPresenter to have run
     * first.
     */
    private ArcPartPresenter3 presenter;

    /**
     * Edit button in the title bar, greyed out by showPartLoading.
     */
    private ImageView titleRightImage;
    private TextView titleCenterText;
    private SmartRefreshLayout refreshLayout;

    private ImageView deviceIcon;

    private View tempRow;
    private TextView tempValue;

    private View singleIntensityRow;
    private ImageView singleIntensityIcon;

    private View batteryLevelRow;
    private ImageView batteryLevelIcon;

    private View tamperStatusRow;
    private TextView tamperStatusValue;

    private View onlineStatusRow;
    private ImageView onlineStatusIcon;

    private View enterDelayRow;
    private TextView enterDelayValue;

    private View exitDelayRow;
    private TextView exitDelayValue;

    private View sensitivityRow;
    private TextView sensitivityValue;

    private View doorStatusRow;
    private ImageView doorStatusIcon;

    private View externalAlarmRow;
    private TextView externalAlarmValue;

    private View defenceStatusRow;
    private ImageView defenceStatusIcon;

    private View volumeRow;
    private ImageView volumeIcon;

    private View alarmDurationRow;
    private TextView alarmDurationValue;

    private View defenceInstructionsRow;
    private TextView defenceInstructionsValue;

    private View defenceSoundRow;
    private TextView defenceSoundValue;

    private View sosStatusRow;
    private TextView sosStatusValue;

    private TextView softwareVersionValue;

    /**
     * Holds the last model string passed to showPartError and starts as "RemoteControl".
     */
    private String model = "RemoteControl";


    @Override
    protected void initPresenter() {
        // The intent goes to the presenter before it is asked to show the part; requestPartInfo
        // then starts the same refreshArcPart call that a pull-to-refresh makes.
        presenter = new ArcPartPresenter3<>(this);
        presenter.dispatchIntentData(getIntent());
        presenter.showPartInfo();
        requestPartInfo();
    }

    @Override
    protected void initData() {
        // Reads both presenter and titleCenterText, so it needs initPresenter and initView to have
        // run first; it replaces the placeholder title set in initTitleBar with the part's name.
        titleCenterText.setText(presenter.getPartName());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_part);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initRefreshLayout();

        // Each "Row" view is a container that showPartError shows or hides per model, and the
        // matching value or icon view is filled by showPartInfo; softwareVersionValue has no row,
        // so no model hides it.
        deviceIcon = (ImageView) findViewById(R.id.arc_part_iv_icon);

        tempRow = findViewById(R.id.rc_rl_temp);
        tempValue = (TextView) findViewById(R.id.arc_tv_temp_value);

        singleIntensityRow = findViewById(R.id.arc_rl_single_intesity);
        singleIntensityIcon = (ImageView) findViewById(R.id.arc_iv_single_intesity_value);

        batteryLevelRow = findViewById(R.id.arc_rl_battery_level);
        batteryLevelIcon = (ImageView) findViewById(R.id.arc_iv_battery_level_value);

        tamperStatusRow = findViewById(R.id.arc_rl_tamper_status);
        tamperStatusValue = (TextView) findViewById(R.id.arc_tv_tamper_status_value);

        onlineStatusRow = findViewById(R.id.arc_rl_online_status_value);
        onlineStatusIcon = (ImageView) findViewById(R.id.arc_iv_online_status_value);

        enterDelayRow = findViewById(R.id.arc_rl_enter_delayed_time);
        enterDelayValue = (TextView) findViewById(R.id.arc_tv_enter_delayed_time_value);

        exitDelayRow = findViewById(R.id.arc_rl_exit_delayed_time);
        exitDelayValue = (TextView) findViewById(R.id.arc_tv_exit_delayed_time_value);

        sensitivityRow = findViewById(R.id.arc_rl_sensitivity);
        sensitivityValue = (TextView) findViewById(R.id.arc_tv_sensitivity_value);

        doorStatusRow = findViewById(R.id.arc_rl_door_status);
        doorStatusIcon = (ImageView) findViewById(R.id.arc_iv_door_status_value);

        externalAlarmRow = findViewById(R.id.arc_rl_external_alarm_status);
        externalAlarmValue = (TextView) findViewById(R.id.arc_tv_external_alarm_status_value);

        defenceStatusRow = findViewById(R.id.arc_tv_defence_status);
        defenceStatusIcon = (ImageView) findViewById(R.id.arc_iv_defence_status_value);

        volumeRow = findViewById(R.id.arc_rl_volume);
        volumeIcon = (ImageView) findViewById(R.id.arc_iv_volume_value);

        alarmDurationRow = findViewById(R.id.arc_rl_alarm_duration);
        alarmDurationValue = (TextView) findViewById(R.id.arc_tv_alarm_duration_value);

        defenceInstructionsRow = findViewById(R.id.arc_rl_defence_instructions);
        defenceInstructionsValue = (TextView) findViewById(R.id.arc_tv_defence_instructions_value);

        defenceSoundRow = findViewById(R.id.arc_rl_defence_sound);
        defenceSoundValue = (TextView) findViewById(R.id.arc_tv_defence_sound_value);

        sosStatusRow = findViewById(R.id.arc_rl_sos_status);
        sosStatusValue = (TextView) findViewById(R.id.arc_tv_sos_status_value);

        softwareVersionValue = (TextView) findViewById(R.id.arc_tv_software_version_value);

    }

    private void initTitleBar() {
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeftImage.setOnClickListener(this);

        titleCenterText = (TextView) findViewById(R.id.title_center);
        // Placeholder text only; initData and showPartInfo replace it with the part name.
        titleCenterText.setText(StringIds.preview_talk);

        titleRightImage = (ImageView) findViewById(R.id.title_right_image);
        // The right image acts as the edit button; onClick routes its taps to
        // presenter.checkAreaRoomsEnabled.
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleRightImage.setBackgroundResource(R.drawable.common_title_edit_selector);

    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
        // Only pull-to-refresh is used and load-more is off; registering this as listener makes a
        // pull call onRefresh, which asks the presenter for fresh part data.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.e(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Dispatches on view id: the edit button goes through the presenter, and the back arrow
        // closes the screen.
        if (i == R.id.title_right_image) {
            presenter.checkAreaRoomsEnabled();
        } else if (i == R.id.title_left_image) {
            finish();
        }
    }

    private void requestPartInfo() {
        presenter.refreshArcPart();
    }

    @Override
    public void showPartLoading() {
        // Disables the edit button and draws it at half opacity while part data is loading.
        titleRightImage.setEnabled(false);
        titleRightImage.setAlpha(0.5f);
    }

    @Override
    public void hidePartLoading() {
        // Opens the edit screen with the presenter's current state packed as a bundle.
        Bundle bundle = presenter.toBundle();
        goToActivity(ArcPartEditActivity.class, bundle);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshArcPart();
    }

    @Override
    public void showPartInfo(ArcPartInfo partInfo) {
        // The title is set again on each update because a rename event changes the name through
        // presenter.setName.
        titleCenterText.setText(presenter.getPartName());
        // With null info the whole body is skipped, and every view keeps whatever it showed
        // before.
        if (partInfo != null) {
            // The cast to int drops any fraction, so a reading of 23.7 shows as "23℃".
            tempValue.setText(((int) partInfo.getAmbientTemperature()) + "℃");

            // Maps signal level to an icon: 0 shows the failure icon, 1 and 2 both show level 1,
            // and 3, 4 and 5 show levels 2, 3 and 4; any other value leaves the previous icon.
            if (partInfo.getIntensity() == 1) {
                singleIntensityIcon.setImageResource(R.drawable.telrilor_body_signal_1_n);
            } else if (partInfo.getIntensity() == 2) {
                singleIntensityIcon.setImageResource(R.drawable.telrilor_body_signal_1_n);
            } else if (partInfo.getIntensity() == 3) {
                singleIntensityIcon.setImageResource(R.drawable.telrilor_body_signal_2_n);
            } else if (partInfo.getIntensity() == 4) {
                singleIntensityIcon.setImageResource(R.drawable.telrilor_body_signal_3_n);
            } else if (partInfo.getIntensity() == 5) {
                singleIntensityIcon.setImageResource(R.drawable.telrilor_body_signal_4_n);
            } else if (partInfo.getIntensity() == 0) {
                singleIntensityIcon.setImageResource(R.drawable.telrilor_body_signal_fail_n);
            }

            // Picks one of five battery icons in 20-point bands, checked from the bottom up; for
            // example 35 fails the first test and passes "<= 40", giving icon 2, while a value
            // above 100 leaves the icon unchanged.
            if (partInfo.getBatteryPercent() <= 20) {
                batteryLevelIcon.setImageResource(R.drawable.telrilor_body_electricity_1_n);
            } else if (partInfo.getBatteryPercent() <= 40) {
                batteryLevelIcon.setImageResource(R.drawable.telrilor_body_electricity_2_n);
            } else if (partInfo.getBatteryPercent() <= 60) {
                batteryLevelIcon.setImageResource(R.drawable.telrilor_body_electricity_3_n);
            } else if (partInfo.getBatteryPercent() <= 80) {
                batteryLevelIcon.setImageResource(R.drawable.telrilor_body_electricity_4_n);
            } else if (partInfo.getBatteryPercent() <= 100) {
                batteryLevelIcon.setImageResource(R.drawable.telrilor_body_electricity_5_n);
            }

            // The SOS, tamper, LED and beep rows all reuse the flashlight on/off strings for their
            // on/off text.
            if (partInfo.isSosEnable()) {
                sosStatusValue.setText(getResources().getText(StringIds.preview_flashlight_on));
            } else {
                sosStatusValue.setText(getResources().getText(StringIds.preview_flashlight_off));
            }


            // Only the exact lowercase string "on" counts as on; null or any other value shows
            // off, and calling equals on the literal keeps a null tamper value from throwing.
            if ("on".equals(partInfo.getTamper())) {
                tamperStatusValue.setText(getResources().getText(StringIds.preview_flashlight_on));
            } else {
                tamperStatusValue.setText(getResources().getText(StringIds.preview_flashlight_off));
            }

            // Values 0 and 1 both show the disconnected icon, 2 shows connected, and any other
            // value keeps the previous icon.
            if (partInfo.getOnline() == 0) {
                onlineStatusIcon.setImageResource(R.drawable.telrilor_body_disconnect_n);
            } else if (partInfo.getOnline() == 1) {  //断开连接
                onlineStatusIcon.setImageResource(R.drawable.telrilor_body_disconnect_n);
            } else if (partInfo.getOnline() == 2) { //已连接
                onlineStatusIcon.setImageResource(R.drawable.telrilor_body_connect_n);
            }

            // The enter-delay row shows getDisableDelay and the exit-delay row shows
            // getEnableDelay, each with an "s" suffix.
            enterDelayValue.setText(partInfo.getDisableDelay() + "s");
            exitDelayValue.setText(partInfo.getEnableDelay() + "s");

            // Sensitivity 1, 2 and 3 reuse the ring-volume low, middle and high strings; other
            // values leave the text unchanged.
            if (partInfo.getSensitivity() == 1) {  //低
                sensitivityValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_low));
            } else if (partInfo.getSensitivity() == 2) { //中
                sensitivityValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_middle));
            } else if (partInfo.getSensitivity() == 3) { //高
                sensitivityValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_high));
            }

            // Door state "on" shows the open icon; anything else, null included, shows closed.
            if ("on".equals(partInfo.getDoorState())) {
                doorStatusIcon.setImageResource(R.drawable.telrilor_body_door_open_n);
            } else {
                doorStatusIcon.setImageResource(R.drawable.telrilor_body_door_close_n);
            }

            // This overrides the row visibility chosen by showPartError: a DoorMagnetism part with
            // the external alarm disabled still has the row hidden here. When shown, value 1 reads
            // as alarm and anything else as normal.
            if (partInfo.isExtAlarmEnable()) {
                externalAlarmRow.setVisibility(View.VISIBLE);
                if (partInfo.getExternalAlarm() == 1) {
                    externalAlarmValue.setText(getResources().getText(StringIds.arc_alarm));
                } else {
                    externalAlarmValue.setText(getResources().getText(StringIds.common_normal));
                }
            } else {
                externalAlarmRow.setVisibility(View.GONE);
            }

            // The 24-hour flag picks between the armed and disarmed defence icons.
            if (partInfo.isFullDayAlarm()) {
                defenceStatusIcon.setImageResource(R.drawable.telrilor_body_defance_protection_n);
            } else {
                defenceStatusIcon.setImageResource(R.drawable.telrilor_body_defance_removal_n);
            }

            // Volume 1 to 3 maps to three icons; any other value leaves the icon unchanged.
            if (partInfo.getVolume() == 1) {
                volumeIcon.setImageResource(R.drawable.telrilor_body_volume_1_n);
            } else if (partInfo.getVolume() == 2) {
                volumeIcon.setImageResource(R.drawable.telrilor_body_volume_2_n);
            } else if (partInfo.getVolume() == 3) {
                volumeIcon.setImageResource(R.drawable.telrilor_body_volume_3_n);
            }

            // Shown in seconds; ArcPartAlarmDurationActivity lets the user set it between 3 and
            // 180.
            alarmDurationValue.setText(partInfo.getDuration() + "s");
            if (partInfo.isLedIndication()) {
                defenceInstructionsValue.setText(getResources().getText(StringIds.preview_flashlight_on));
            } else {
                defenceInstructionsValue.setText(getResources().getText(StringIds.preview_flashlight_off));
            }

            if (partInfo.isBeepIndication()) {
                defenceSoundValue.setText(getResources().getText(StringIds.preview_flashlight_on));
            } else {
                defenceSoundValue.setText(getResources().getText(StringIds.preview_flashlight_off));
            }

            // Sets the version text directly, with no check for null.
            softwareVersionValue.setText(partInfo.getVersion());

        }

    }

    @Override
    public void showPartEntity(AlarmPartEntity part) {
    }

    @Override
    public void showPartDevice(Device result, String deviceId, String deviceName) {
    }

    @Override
    public void showPartError(String model) {
        // Remembers the model, then sets the icon and row visibility for it. Matching is exact and
        // case-sensitive, and a model matching none of the four branches leaves the icon and rows
        // as they were.
        this.model = model;
        // Infrared detector: temperature, signal, sensitivity, tamper, online, both delays and
        // defence status are shown, and the bell and door rows are hidden.
        if ("PassiveInfrared".equals(model)) {  //红外线探测器
            deviceIcon.setImageResource(R.drawable.telrilor_body_model_pir_n);
            tempRow.setVisibility(View.VISIBLE);
            singleIntensityRow.setVisibility(View.VISIBLE);
            sensitivityRow.setVisibility(View.VISIBLE);
            sosStatusRow.setVisibility(View.GONE);

            tamperStatusRow.setVisibility(View.VISIBLE);
            onlineStatusRow.setVisibility(View.VISIBLE);
            enterDelayRow.setVisibility(View.VISIBLE);
            exitDelayRow.setVisibility(View.VISIBLE);
            sensitivityRow.setVisibility(View.VISIBLE);
            doorStatusRow.setVisibility(View.GONE);
            externalAlarmRow.setVisibility(View.GONE);
            defenceStatusRow.setVisibility(View.VISIBLE);
            volumeRow.setVisibility(View.GONE);
            alarmDurationRow.setVisibility(View.GONE);
            defenceInstructionsRow.setVisibility(View.GONE);
            defenceSoundRow.setVisibility(View.GONE);
        } else if ("DoorMagnetism".equals(model)) {  //门磁
            deviceIcon.setImageResource(R.drawable.telrilor_body_model_gatemagnetism_n);
            tempRow.setVisibility(View.VISIBLE);
            singleIntensityRow.setVisibility(View.VISIBLE);
            sensitivityRow.setVisibility(View.GONE);
            sosStatusRow.setVisibility(View.GONE);

            tamperStatusRow.setVisibility(View.VISIBLE);
            onlineStatusRow.setVisibility(View.VISIBLE);
            enterDelayRow.setVisibility(View.VISIBLE);
            exitDelayRow.setVisibility(View.VISIBLE);
            sensitivityRow.setVisibility(View.GONE);
            doorStatusRow.setVisibility(View.VISIBLE);
            externalAlarmRow.setVisibility(View.VISIBLE);
            defenceStatusRow.setVisibility(View.VISIBLE);

            volumeRow.setVisibility(View.GONE);
            alarmDurationRow.setVisibility(View.GONE);
            defenceInstructionsRow.setVisibility(View.GONE);
            defenceSoundRow.setVisibility(View.GONE);
        } else if ("AlarmBell".equals(model)) {  //警铃
            deviceIcon.setImageResource(R.drawable.telrilor_body_model_warning_n);
            tempRow.setVisibility(View.VISIBLE);
            singleIntensityRow.setVisibility(View.VISIBLE);
            sensitivityRow.setVisibility(View.GONE);
            sosStatusRow.setVisibility(View.GONE);

            tamperStatusRow.setVisibility(View.VISIBLE);
            onlineStatusRow.setVisibility(View.VISIBLE);
            enterDelayRow.setVisibility(View.GONE);
            exitDelayRow.setVisibility(View.GONE);
            sensitivityRow.setVisibility(View.GONE);

            doorStatusRow.setVisibility(View.GONE);
            externalAlarmRow.setVisibility(View.GONE);
            defenceStatusRow.setVisibility(View.GONE);

            volumeRow.setVisibility(View.VISIBLE);
            alarmDurationRow.setVisibility(View.VISIBLE);
            defenceInstructionsRow.setVisibility(View.VISIBLE);
            defenceSoundRow.setVisibility(View.VISIBLE);
        } else if ("RemoteControl".equals(model)) {  //遥控器
            deviceIcon.setImageResource(R.drawable.telrilor_body_model_control_n);
            tempRow.setVisibility(View.GONE);
            singleIntensityRow.setVisibility(View.GONE);
            sensitivityRow.setVisibility(View.GONE);
            sosStatusRow.setVisibility(View.VISIBLE);

            tamperStatusRow.setVisibility(View.GONE);
            onlineStatusRow.setVisibility(View.GONE);
            enterDelayRow.setVisibility(View.GONE);
            exitDelayRow.setVisibility(View.GONE);
            sensitivityRow.setVisibility(View.GONE);

            doorStatusRow.setVisibility(View.GONE);
            externalAlarmRow.setVisibility(View.GONE);
            defenceStatusRow.setVisibility(View.GONE);

            volumeRow.setVisibility(View.GONE);
            alarmDurationRow.setVisibility(View.GONE);
            defenceInstructionsRow.setVisibility(View.GONE);
            defenceSoundRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPartEnabled(boolean b) {
        // Ends the pull-to-refresh animation with a 1000 ms delay.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base class handles the event first, then this class matches its own codes.
        super.onMessageEvent(event);
        // Codes are compared without regard to case, except the delete code, which must match
        // exactly. Each matched code is cast to DeviceManagerCommonEvent, so another event type
        // with one of these codes would throw ClassCastException.
        if ("device_arc_part_modifyname".equalsIgnoreCase(event.getCode())) {
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            // The new name arrives under the "alarmPartName" key.
            String name = (String) bundle.get("alarmPartName");
            presenter.setName(name);
        } else if ("device_arc_part_delete".equals(event.getCode())) {
            // The part was deleted, so this screen closes.
            finish();
        } else if ("device_arc_part_modify_alarmduration".equalsIgnoreCase(event.getCode())) {  //修改报警时长
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            // Posted by ArcPartAlarmDurationActivity.saveDuration after the device accepted the
            // new value.
            presenter.setDuration((Integer) bundle.get("integer_param"));
        } else if ("device_arc_part_modify_volume_state".equalsIgnoreCase(event.getCode())) {  //修改音量状态
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            // One event carries both the volume level (integer_param) and the beep flag
            // (bool_param).
            presenter.setVolumeAndBeep((Integer) bundle.get("integer_param"), (Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_ledindication".equalsIgnoreCase(event.getCode())) {  //修改报警指示灯
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setLedIndication((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_powerlaunch".equalsIgnoreCase(event.getCode())) {  //修改电源启动设置
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            // The power-launch code passes its integer to setRssi.
            presenter.setRssi((Integer) bundle.get("integer_param"));
        } else if ("device_arc_part_modify_enterexitdelaytime".equalsIgnoreCase(event.getCode())) {  //修改进入/退出延时时间
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            // Unlike get(), getInt returns 0 when a key is missing; the first value comes from
            // integer_param and the second from integer_param2.
            presenter.setDelays(bundle.getInt("integer_param"), bundle.getInt("integer_param2"));
        } else if ("device_arc_part_modify_defenceswitch24h".equalsIgnoreCase(event.getCode())) {  //修改24小时布防
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setFullDayAlarm((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_homemodeswitch".equalsIgnoreCase(event.getCode())) {  //修改在家模式
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setArmProfile((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_homemodestartswitch".equalsIgnoreCase(event.getCode())) {  //修改在家模式设置
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setDelayEnable((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_alarmlinkagesingle".equalsIgnoreCase(event.getCode())) {  //修改报警联动单键
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setBellEnable((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_alarmlinkagevideo".equalsIgnoreCase(event.getCode())) {  //修改报警联动视频
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setRecordEnable((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_externaldetectoraccess".equalsIgnoreCase(event.getCode())) {  //修改外置检测器接入设置
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setExtAlarmEnable((Boolean) bundle.get("bool_param"));
        } else if ("device_arc_part_modify_sensitivity".equalsIgnoreCase(event.getCode())) {  //修改灵敏度设置
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setSensitivity(bundle.getInt("integer_param"));
        } else if ("device_arc_part_modify_subsystem".equalsIgnoreCase(event.getCode())) {  //修改防区所属子系统
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            presenter.setSubSystems(bundle.getInt("integer_param"));
        } else if ("device_arc_part_modify_sosalarm".equalsIgnoreCase(event.getCode())) {  //修改SOS报警设置
            DeviceManagerCommonEvent e = (DeviceManagerCommonEvent) event;
            BaseBundle bundle = e.getBundle();
            // getBoolean returns false when the key is missing.
            presenter.setSosEnable(bundle.getBoolean("bool_param"));
        }
    }
}
