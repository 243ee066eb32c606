/*
 * Shows and edits the settings of one alarm part on a device, as the view side of a presenter
 * pair. initPresenter gives the launch bundle to the presenter and asks it for the part type, the
 * part info and the upgrade state. The presenter answers through the ArcPartView callbacks, which
 * set row visibility, value texts and switch states. A tap on a switch sends the opposite of its
 * current selected state to the presenter, and a tap on a row opens a sub-screen with a bundle
 * from presenter.createBundle(). Values chosen on those screens come back as event-bus events in
 * onMessageEvent, which forwards them to the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box.LinkDeviceListActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.ArcPartView;

import org.greenrobot.eventbus.EventBus;

import app.device.presenter.ArcPartEditPresenter;

/**
 * Each setting is held as a layout view, whose visibility depends on the part type, plus either an
 * ImageView switch whose selected state means on or a TextView that shows the current value. All
 * of these fields are bound in initView and are used without null checks by onClick and the view
 * callbacks, so those callbacks need initView to have run first.
 */
public class ArcPartEditActivity extends BaseMvpActivity implements View.OnClickListener, ArcPartView {
    /**
     * Created in initPresenter. Every click branch and every event branch calls it, so none of
     * them may run before initPresenter.
     */
    private ArcPartEditPresenter presenter;
    private TextView titleCenter;
    private View editLayout;//编辑
    private TextView editValue;//编辑名字
    private View allocationAreaLayout;//分配区域
    private View defenceLayout;//24小时布防
    private ImageView defenceSwitch;
    private View defenceTip;
    private View homeModeLayout;// 居家模式
    private View homeModeTip;
    private ImageView homeModeSwitch;
    private View homeModeStartLayout;// 居家模式启用
    private View homeModeStartTip;
    private ImageView homeModeStartSwitch;
    private View delayedTimeLayout;// 进入/离开延时时间
    private View sensitivityLayout;// 灵敏度设置
    private TextView sensitivityValue;
    private View externalDetectorAccessLayout;// 外接探测器接入
    private ImageView externalDetectorAccessSwitch;
    private View controlAuthorityLayout;
    private View sosAlarmLayout;
    private View sosAlarmTip;
    private ImageView sosAlarmSwitch;
    private View alarmLinkageSignalLayout;
    private ImageView alarmLinkageSignalSwitch;
    private View alarmLinkageVideoLayout;
    private ImageView alarmLinkageVideoSwitch;
    private View videoChannelLayout;
    private View videoChannelTip;
    private View voiceSettingLayout;
    private View alarmDurationLayout;
    private TextView alarmDurationValue;
    private View defenceSettingLayout;
    private ImageView defenceSettingSwitch;
    private View singleIntensityCheckLayout;
    private View alarmSingleCheckLayout;
    private View detectorTestLayout;
    private View launchPowerLayout;
    private TextView launchPowerValue;
    private View cloudUpgradeLayout;
    private TextView cloudUpgradeValue;
    /**
     * Type used until showPartType supplies the real one.
     */
    private String partType = "RemoteControl";

    @Override
    protected void initData() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_part_edit);
    }

    @Override
    protected void initPresenter() {
        // The launch bundle is handed over before any request, so the presenter already has it
        // when it is asked for the part type, the part info and the upgrade check.
        presenter = new ArcPartEditPresenter<>(this);
        presenter.dispatchBundleData(getBundle());
        presenter.showPartType();
        presenter.showPartInfo();
        presenter.checkArcPartUpgrade();
    }

    @Override
    protected void initView() {
        // The title starts as a fixed string. showPartInfo and showPartName later replace it with
        // the part's name.
        this.initTitleBar();
        editLayout = findViewById(R.id.arc_part_ll_edit);
        // Rows that open a sub-screen get the click listener on the whole layout. On/off settings
        // get it only on their ImageView switch, so a tap elsewhere in those rows does nothing.
        editLayout.setOnClickListener(this);
        editValue = (TextView) findViewById(R.id.arc_part_tv_edit_value);
        allocationAreaLayout = findViewById(R.id.arc_part_ll_allocation_area);
        allocationAreaLayout.setOnClickListener(this);
        defenceLayout = findViewById(R.id.arc_part_rl_defence);
        defenceSwitch = (ImageView) findViewById(R.id.arc_part_iv_defence_switch);
        defenceSwitch.setOnClickListener(this);
        defenceTip = findViewById(R.id.arc_part_defence_tip);
        homeModeLayout = findViewById(R.id.arc_part_rl_home_mode);
        homeModeTip = findViewById(R.id.arc_part_home_mode_tip);
        homeModeSwitch = (ImageView) findViewById(R.id.arc_part_iv_home_mode_switch);
        homeModeSwitch.setOnClickListener(this);
        homeModeStartLayout = findViewById(R.id.arc_part_rl_mode_home_start);
        homeModeStartTip = findViewById(R.id.arc_part_home_mode_start_tip);
        homeModeStartSwitch = (ImageView) findViewById(R.id.arc_part_iv_mode_home_start_switch);
        homeModeStartSwitch.setOnClickListener(this);
        delayedTimeLayout = findViewById(R.id.arc_part_ll_delayed_time);
        delayedTimeLayout.setOnClickListener(this);
        alarmLinkageSignalLayout = findViewById(R.id.arc_part_rl_alarm_linkage_signal);
        alarmLinkageSignalSwitch = (ImageView) findViewById(R.id.arc_part_iv_alarm_linkage_signal_switch);
        alarmLinkageSignalSwitch.setOnClickListener(this);
        alarmLinkageVideoLayout = findViewById(R.id.arc_part_rl_alarm_linkage_video);
        alarmLinkageVideoSwitch = (ImageView) findViewById(R.id.arc_part_iv_alarm_linkage_video_switch);
        alarmLinkageVideoSwitch.setOnClickListener(this);
        videoChannelLayout = findViewById(R.id.arc_part_ll_video_channel);
        videoChannelLayout.setOnClickListener(this);
        videoChannelTip = findViewById(R.id.arc_part_ll_video_channel_tip);
        singleIntensityCheckLayout = findViewById(R.id.arc_part_rl_single_intensity_check);
        singleIntensityCheckLayout.setOnClickListener(this);
        alarmSingleCheckLayout = findViewById(R.id.arc_part_rl_alarm_single_check);
        alarmSingleCheckLayout.setOnClickListener(this);
        detectorTestLayout = findViewById(R.id.arc_part_rl_detector_test);
        detectorTestLayout.setOnClickListener(this);
        launchPowerLayout = findViewById(R.id.arc_part_ll_launch_power);
        launchPowerValue = (TextView) findViewById(R.id.arc_part_tv_launch_power_value);
        launchPowerLayout.setOnClickListener(this);
        cloudUpgradeLayout = findViewById(R.id.arc_part_ll_cloud_upgrade);
        cloudUpgradeValue = (TextView) findViewById(R.id.arc_part_tv_cloud_upgrade_value);
        cloudUpgradeLayout.setOnClickListener(this);
        // The delete button keeps no field, because it is only reached through onClick, which
        // opens the confirm dialog.
        findViewById(R.id.device_function_delete).setOnClickListener(this);
        sensitivityLayout = findViewById(R.id.arc_part_ll_sensitivity);
        sensitivityLayout.setOnClickListener(this);
        sensitivityValue = (TextView) findViewById(R.id.arc_part_tv_sensitivity_value);
        externalDetectorAccessLayout = findViewById(R.id.arc_part_rl_external_detector_access);
        externalDetectorAccessSwitch = (ImageView) findViewById(R.id.arc_part_iv_external_detector_access_switch);
        externalDetectorAccessSwitch.setOnClickListener(this);
        controlAuthorityLayout = findViewById(R.id.arc_part_ll_control_authority);
        controlAuthorityLayout.setOnClickListener(this);
        voiceSettingLayout = findViewById(R.id.arc_part_ll_voice_setting);
        voiceSettingLayout.setOnClickListener(this);
        alarmDurationLayout = findViewById(R.id.arc_part_ll_alarm_duration);
        alarmDurationValue = (TextView) findViewById(R.id.arc_part_tv_alarm_duration_value);
        alarmDurationLayout.setOnClickListener(this);
        defenceSettingLayout = findViewById(R.id.arc_part_rl_defence_setting);
        defenceSettingSwitch = (ImageView) findViewById(R.id.arc_part_iv_defence_setting_switch);
        defenceSettingSwitch.setOnClickListener(this);
        sosAlarmLayout = findViewById(R.id.arc_part_rl_sos_alarm);
        sosAlarmTip = findViewById(R.id.arc_part_sos_alarm_tip);
        sosAlarmSwitch = (ImageView) findViewById(R.id.arc_part_iv_sos_alarm_switch);
        sosAlarmSwitch.setOnClickListener(this);
    }

    /**
     * The dialog is built as not cancelable and Cancel has no listener, so it only closes. Only
     * the delete button calls presenter.deleteArcPart(). onPartDeleted handles the result.
     */
    private void showDeleteConfirmDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setMessage(StringIds.message_msg_del_confirm)
                .setCancelable(false)
                .setNegativeButton(StringIds.common_cancel, null)
                .setPositiveButton(StringIds.common_title_del, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        presenter.deleteArcPart();
                    }
                }).show();
    }

    private void initTitleBar() {
        ImageView backImage = (ImageView) findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(StringIds.cloud_device_name);
    }

    /**
     * Dispatches on the view id. A switch tap does not change the switch here; it only passes the
     * negated selected state to the presenter. The switch changes only through its matching toggle
     * method or when showPartInfo reloads it. A row tap opens a sub-screen with
     * presenter.createBundle(). Some rows add one extra key so that a target screen shared by
     * several rows can tell which mode was asked for.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            this.finish();
        } else if (id == R.id.arc_part_ll_edit) {
            // The name edit screen reports a saved name back as a "device_arc_part_modifyname"
            // event, and onMessageEvent below passes that event on to presenter.renamePart.
            goToActivity(ArcPartEditDetailActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_ll_allocation_area) {
            goToActivity(AllocationAreaActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_iv_defence_switch) {
            // Example: if the 24-hour switch shows selected (on), true is read here and false is
            // requested.
            boolean selected = defenceSwitch.isSelected();
            presenter.setDefenceSwitch24h(!selected);
        } else if (id == R.id.arc_part_iv_home_mode_switch) {
            boolean selected = homeModeSwitch.isSelected();
            presenter.setHomeMode(!selected);
        } else if (id == R.id.arc_part_iv_mode_home_start_switch) {
            boolean selected = homeModeStartSwitch.isSelected();
            presenter.setHomeModeStart(!selected);
        } else if (id == R.id.arc_part_ll_control_authority) {
            goToActivity(ArcControlAuthorityActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_iv_sos_alarm_switch) {
            boolean selected = sosAlarmSwitch.isSelected();
            presenter.setSosAlarm(!selected);
        } else if (id == R.id.arc_part_ll_delayed_time) {
            goToActivity(ArcDelayedTimeActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_ll_sensitivity) {
            goToActivity(ArcPartSensitivityActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_iv_external_detector_access_switch) {
            boolean selected = externalDetectorAccessSwitch.isSelected();
            presenter.setExternalDetectorAccess(!selected);
        } else if (id == R.id.arc_part_iv_alarm_linkage_signal_switch) {
            presenter.setAlarmLinkageSingle(!alarmLinkageSignalSwitch.isSelected());
        } else if (id == R.id.arc_part_iv_alarm_linkage_video_switch) {
            presenter.setAlarmLinkageVideo(!alarmLinkageVideoSwitch.isSelected());
        } else if (id == R.id.arc_part_ll_video_channel) {
            Bundle bundle = presenter.createBundle();
            // The extra "type" set to "arc_type" is the only difference from a plain
            // createBundle() bundle.
            bundle.putString("type", "arc_type");
            goToActivity(LinkDeviceListActivity.class, bundle);
        } else if (id == R.id.arc_part_ll_voice_setting) {
            goToActivity(ArcPartVoiceSettingActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_ll_alarm_duration) {
            goToActivity(ArcPartAlarmDurationActivity.class, presenter.createBundle());
        } else if (id == R.id.arc_part_iv_defence_setting_switch) {
            presenter.setLedIndication(!defenceSettingSwitch.isSelected());
        } else if (id == R.id.arc_part_rl_single_intensity_check) {
            // Three rows open ArcPartSingleIntensityCheckActivity, and only the "string_param"
            // value tells them apart: "SignalStrength" here, then "alarm_single_check" and
            // "Sensitivity" below.
            Bundle bundle = presenter.createBundle();
            bundle.putString("string_param", "SignalStrength");
            goToActivity(ArcPartSingleIntensityCheckActivity.class, bundle);
        } else if (id == R.id.arc_part_rl_alarm_single_check) {
            Bundle bundle = presenter.createBundle();
            bundle.putString("string_param", "alarm_single_check");
            goToActivity(ArcPartSingleIntensityCheckActivity.class, bundle);
        } else if (id == R.id.arc_part_rl_detector_test) {
            Bundle bundle = presenter.createBundle();
            bundle.putString("string_param", "Sensitivity");
            goToActivity(ArcPartSingleIntensityCheckActivity.class, bundle);
        } else if (id == R.id.arc_part_ll_launch_power) {
            Bundle bundle = presenter.createBundle();
            // Launch power is picked on the shared list screen, chosen by "type"
            // "arc_part_launch_power". A "device_arc_part_modify_powerlaunch" event is handled in
            // onMessageEvent by reading "integer_param".
            bundle.putString("type", "arc_part_launch_power");
            goToActivity(ArcPartCommonListItemActivity.class, bundle);
        } else if (id == R.id.arc_part_ll_cloud_upgrade) {
            goToActivity(ArcPartUpgradeActivity.class, presenter.createBundle());
        } else if (id == R.id.device_function_delete) {
            // Deletion is never direct; it always goes through the confirmation dialog.
            showDeleteConfirmDialog();
        }
    }

    /**
     * Flips the switch from its current state instead of setting a given value. Each call must
     * therefore match exactly one accepted change, and two calls bring the switch back to where it
     * started. The other toggle methods below work the same way.
     */
    @Override
    public void toggleDefence24hSwitch() {
        defenceSwitch.setSelected(!defenceSwitch.isSelected());

    }

    @Override
    public void showPartInfo(ArcPartInfo arcPartInfo) {
        titleCenter.setText(arcPartInfo.getName());
        editValue.setText(arcPartInfo.getName());
        if (arcPartInfo.isFullDayAlarm()) {
            defenceSwitch.setSelected(true);
        } else {
            defenceSwitch.setSelected(false);
        }
        // The null check guards the contains call. Home mode counts as on whenever the arm profile
        // contains "AtHome"; a null profile leaves it off.
        if (arcPartInfo.getArmProfile() != null && arcPartInfo.getArmProfile().contains("AtHome")) {
            homeModeSwitch.setSelected(true);
        } else {
            homeModeSwitch.setSelected(false);
        }
        // The delay flag drives the switch held as homeModeStartSwitch, even though it sits in the
        // home-mode-start row.
        if (arcPartInfo.getDelayEnable()) {
            homeModeStartSwitch.setSelected(true);
        } else {
            homeModeStartSwitch.setSelected(false);
        }
        if (arcPartInfo.isSosEnable()) {
            sosAlarmSwitch.setSelected(true);
        } else {
            sosAlarmSwitch.setSelected(false);
        }
        if (arcPartInfo.isLedIndication()) {
            defenceSettingSwitch.setSelected(true);
        } else {
            defenceSettingSwitch.setSelected(false);
        }
        if (arcPartInfo.isExtAlarmEnable()) {
            externalDetectorAccessSwitch.setSelected(true);
        } else {
            externalDetectorAccessSwitch.setSelected(false);
        }
        // Signal linkage is on only when the bell list is non-null, non-empty and its first entry
        // equals -1. For example, [-1, 2] turns it on, while [2, -1] or an empty list turns it
        // off.
        if (arcPartInfo.getBellEnable() != null && arcPartInfo.getBellEnable().size() > 0 && arcPartInfo.getBellEnable().get(0) == -1) {
            alarmLinkageSignalSwitch.setSelected(true);
        } else {
            alarmLinkageSignalSwitch.setSelected(false);
        }
        if (arcPartInfo.isRecordEnable()) {
            alarmLinkageVideoSwitch.setSelected(true);
        } else {
            alarmLinkageVideoSwitch.setSelected(false);
        }
        // Launch power maps 0 to automatic, 1 to low and 3 to high. Any other value, such as 2,
        // leaves the previous text in place.
        if (arcPartInfo.getRssi() == 0) {
            launchPowerValue.setText(StringIds.fun_alarm_trigger_auto);
        } else if (arcPartInfo.getRssi() == 1) {
            launchPowerValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_low));
        } else if (arcPartInfo.getRssi() == 3) {
            launchPowerValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_high));
        }
        // Duration is shown as a bare number, for example 30 becomes "30", with no unit added.
        alarmDurationValue.setText(String.valueOf(arcPartInfo.getDuration()));
    }

    /**
     * Repeats the launch power mapping from showPartInfo for when only the power changes. Values
     * other than 0, 1 and 3 keep the current text.
     */
    @Override
    public void showLaunchPower(int power) {
        if (power == 0) {
            launchPowerValue.setText(StringIds.fun_alarm_trigger_auto);
        } else if (power == 1) {
            launchPowerValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_low));
        } else if (power == 3) {
            launchPowerValue.setText(getResources().getString(StringIds.device_function_ring_volume_config_high));
        }
    }

    // Show only the settings that apply to the given part type
    @Override
    public void showPartType(String type) {
        // The type is stored first, and the later branches compare partType, so this assignment
        // must come before them. Each branch sets the same twenty-five rows and tips, leaving the
        // cloud upgrade row and the delete button untouched. A type that matches none of the four
        // leaves every row as it was.
        this.partType = type;
        // Passive infrared shows the arming rows (24-hour, home mode, delay), sensitivity,
        // linkage, video channel, signal check, detector test and launch power. It hides external
        // detector access, control authority, SOS, voice, duration and LED.
        if ("PassiveInfrared".equals(type)) {
            editLayout.setVisibility(View.VISIBLE);
            allocationAreaLayout.setVisibility(View.VISIBLE);
            defenceLayout.setVisibility(View.VISIBLE);
            defenceTip.setVisibility(View.VISIBLE);
            homeModeLayout.setVisibility(View.VISIBLE);
            homeModeTip.setVisibility(View.VISIBLE);
            homeModeStartLayout.setVisibility(View.VISIBLE);
            homeModeStartTip.setVisibility(View.VISIBLE);
            delayedTimeLayout.setVisibility(View.VISIBLE);
            sensitivityLayout.setVisibility(View.VISIBLE);
            externalDetectorAccessLayout.setVisibility(View.GONE);
            controlAuthorityLayout.setVisibility(View.GONE);
            sosAlarmLayout.setVisibility(View.GONE);
            sosAlarmTip.setVisibility(View.GONE);
            alarmLinkageSignalLayout.setVisibility(View.VISIBLE);
            alarmLinkageVideoLayout.setVisibility(View.VISIBLE);
            videoChannelLayout.setVisibility(View.VISIBLE);
            videoChannelTip.setVisibility(View.VISIBLE);
            voiceSettingLayout.setVisibility(View.GONE);
            alarmDurationLayout.setVisibility(View.GONE);
            defenceSettingLayout.setVisibility(View.GONE);
            singleIntensityCheckLayout.setVisibility(View.VISIBLE);
            alarmSingleCheckLayout.setVisibility(View.GONE);
            detectorTestLayout.setVisibility(View.VISIBLE);
            launchPowerLayout.setVisibility(View.VISIBLE);
        } else if ("DoorMagnetism".equals(partType)) {
            editLayout.setVisibility(View.VISIBLE);
            allocationAreaLayout.setVisibility(View.VISIBLE);
            defenceLayout.setVisibility(View.VISIBLE);
            defenceTip.setVisibility(View.VISIBLE);
            homeModeLayout.setVisibility(View.VISIBLE);
            homeModeTip.setVisibility(View.VISIBLE);
            homeModeStartLayout.setVisibility(View.VISIBLE);
            homeModeStartTip.setVisibility(View.VISIBLE);
            delayedTimeLayout.setVisibility(View.VISIBLE);
            sensitivityLayout.setVisibility(View.GONE);
            externalDetectorAccessLayout.setVisibility(View.VISIBLE);
            controlAuthorityLayout.setVisibility(View.GONE);
            sosAlarmLayout.setVisibility(View.GONE);
            sosAlarmTip.setVisibility(View.GONE);
            alarmLinkageSignalLayout.setVisibility(View.VISIBLE);
            alarmLinkageVideoLayout.setVisibility(View.VISIBLE);
            videoChannelLayout.setVisibility(View.VISIBLE);
            videoChannelTip.setVisibility(View.VISIBLE);
            voiceSettingLayout.setVisibility(View.GONE);
            alarmDurationLayout.setVisibility(View.GONE);
            defenceSettingLayout.setVisibility(View.GONE);
            singleIntensityCheckLayout.setVisibility(View.VISIBLE);
            alarmSingleCheckLayout.setVisibility(View.GONE);
            detectorTestLayout.setVisibility(View.VISIBLE);
            launchPowerLayout.setVisibility(View.VISIBLE);
        } else if ("AlarmBell".equals(partType)) {
            editLayout.setVisibility(View.VISIBLE);
            allocationAreaLayout.setVisibility(View.VISIBLE);
            defenceLayout.setVisibility(View.GONE);
            defenceTip.setVisibility(View.GONE);
            homeModeLayout.setVisibility(View.GONE);
            homeModeTip.setVisibility(View.GONE);
            homeModeStartLayout.setVisibility(View.GONE);
            homeModeStartTip.setVisibility(View.GONE);
            delayedTimeLayout.setVisibility(View.GONE);
            sensitivityLayout.setVisibility(View.GONE);
            externalDetectorAccessLayout.setVisibility(View.GONE);
            controlAuthorityLayout.setVisibility(View.VISIBLE);
            sosAlarmLayout.setVisibility(View.GONE);
            sosAlarmTip.setVisibility(View.GONE);
            alarmLinkageSignalLayout.setVisibility(View.GONE);
            alarmLinkageVideoLayout.setVisibility(View.GONE);
            videoChannelLayout.setVisibility(View.GONE);
            videoChannelTip.setVisibility(View.GONE);
            voiceSettingLayout.setVisibility(View.VISIBLE);
            alarmDurationLayout.setVisibility(View.VISIBLE);
            defenceSettingLayout.setVisibility(View.VISIBLE);
            singleIntensityCheckLayout.setVisibility(View.VISIBLE);
            alarmSingleCheckLayout.setVisibility(View.VISIBLE);
            detectorTestLayout.setVisibility(View.GONE);
            launchPowerLayout.setVisibility(View.VISIBLE);
        } else if ("RemoteControl".equals(partType)) {
            editLayout.setVisibility(View.VISIBLE);
            allocationAreaLayout.setVisibility(View.VISIBLE);
            defenceLayout.setVisibility(View.GONE);
            defenceTip.setVisibility(View.GONE);
            homeModeLayout.setVisibility(View.GONE);
            homeModeTip.setVisibility(View.GONE);
            homeModeStartLayout.setVisibility(View.GONE);
            homeModeStartTip.setVisibility(View.GONE);
            delayedTimeLayout.setVisibility(View.GONE);
            sensitivityLayout.setVisibility(View.GONE);
            externalDetectorAccessLayout.setVisibility(View.GONE);
            controlAuthorityLayout.setVisibility(View.VISIBLE);
            sosAlarmLayout.setVisibility(View.VISIBLE);
            sosAlarmTip.setVisibility(View.VISIBLE);
            alarmLinkageSignalLayout.setVisibility(View.VISIBLE);
            alarmLinkageVideoLayout.setVisibility(View.VISIBLE);
            videoChannelLayout.setVisibility(View.VISIBLE);
            videoChannelTip.setVisibility(View.VISIBLE);
            voiceSettingLayout.setVisibility(View.GONE);
            alarmDurationLayout.setVisibility(View.GONE);
            defenceSettingLayout.setVisibility(View.GONE);
            singleIntensityCheckLayout.setVisibility(View.GONE);
            alarmSingleCheckLayout.setVisibility(View.GONE);
            detectorTestLayout.setVisibility(View.GONE);
            launchPowerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void toggleLedIndicationSwitch() {
        defenceSettingSwitch.setSelected(!defenceSettingSwitch.isSelected());
    }

    @Override
    public void onPartDeleted(Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.DEVICE, device);
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_delete", bundle));
        finish();
    }

    @Override
    public void showUpgradeInfo(ArcPartUpgrade response) {
        if (response != null) {
            if (response.isCanBeUpgrade()) {
                cloudUpgradeValue.setText(StringIds.device_function_upgrade_has_new);
            } else {
                cloudUpgradeValue.setText(StringIds.device_function_upgrade_no_new);
            }
        }
    }

    @Override
    public void showAlarmDuration(int val) {
        alarmDurationValue.setText(String.valueOf(val));
    }

    @Override
    public void toggleAlarmLinkageSignalSwitch() {
        alarmLinkageSignalSwitch.setSelected(!alarmLinkageSignalSwitch.isSelected());
    }

    @Override
    public void toggleAlarmLinkageVideoSwitch() {
        alarmLinkageVideoSwitch.setSelected(!alarmLinkageVideoSwitch.isSelected());
    }

    @Override
    public void toggleExternalDetectorAccessSwitch() {
        // Flips the external detector access switch.
        externalDetectorAccessSwitch.setSelected(!externalDetectorAccessSwitch.isSelected());
    }

    @Override
    public void showPartName(String message) {
        titleCenter.setText(message);
        editValue.setText(message);
    }

    @Override
    public void toggleSosAlarmSwitch() {
        // Flips the SOS switch.
        sosAlarmSwitch.setSelected(!sosAlarmSwitch.isSelected());
    }

    @Override
    public void toggleHomeModeSwitch() {
        homeModeSwitch.setSelected(!homeModeSwitch.isSelected());
    }

    @Override
    public void toggleHomeModeStartSwitch() {
        homeModeStartSwitch.setSelected(!homeModeStartSwitch.isSelected());
    }

    @Override
    public void setPartEnabled(boolean enabled) {

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if ("device_arc_part_modifyname".equalsIgnoreCase(event.getCode())) {
            // The bundle comes from ArcPartEditDetailActivity.showPartDevice, which stores the new
            // name under "alarmPartName".
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            String name = (String) data.get("alarmPartName");
            presenter.renamePart(name);
        } else if ("device_arc_part_modify_alarmduration".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            Integer alarmDuration = (Integer) data.get("integer_param");
            presenter.changeDuration(alarmDuration);
        } else if ("device_arc_part_modify_volume_state".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            Integer volume = (Integer) data.get("integer_param");
            // Volume and beep arrive in one event and go to the presenter together in a single
            // call.
            Boolean isBeep = (Boolean) data.get("bool_param");
            presenter.setVolumeAndBeep(volume, isBeep);
        } else if ("device_arc_part_modify_powerlaunch".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            Integer index = (Integer) data.get("integer_param");
            presenter.setSignalStrength(index);
        } else if ("device_arc_part_modify_enterexitdelaytime".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            // Entry delay and exit delay use two separate keys in the same bundle.
            int entry = data.getInt("integer_param");
            int dismiss = data.getInt("integer_param2");
            presenter.setArmingDelays(entry, dismiss);
        } else if ("device_arc_part_modify_sensitivity".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            int index = data.getInt("integer_param");
            presenter.setSensitivity(index);
        } else if ("device_arc_part_modify_subsystem".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            int index = data.getInt("integer_param");
            presenter.setSubSystem(index);
        } else if ("device_arc_part_upgrade_success".equalsIgnoreCase(event.getCode())) {
            Bundle data = ((DeviceManagerCommonEvent) event).getBundle();
            // Only an upgrade of this part clears the badge. The serial in the event must match
            // presenter.getPartSn() ignoring case, and a null serial on this screen skips the
            // update.
            if (presenter.getPartSn() != null && presenter.getPartSn().equalsIgnoreCase(data.getString("alarmPartSN"))) {
                cloudUpgradeValue.setText(StringIds.device_function_upgrade_no_new);
            }
        }
    }
}
