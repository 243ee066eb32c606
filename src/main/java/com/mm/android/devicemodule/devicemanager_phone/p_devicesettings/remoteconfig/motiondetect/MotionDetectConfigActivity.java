package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import app.device.motion.MotionConfigHelper;
import app.device.motion.control.MotionInfoRequests;
import app.resources.DrawableRes2;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringIds;

/**
 * A channel's motion detection, as the remote-config list read it ("motionDetect", its channel in
 * nChannelID): switched on or off here and saved on the device.
 */
public class MotionDetectConfigActivity extends BaseActivity implements MotionInfoRequests.Callback {
    private CFG_MOTION_INFO motion;
    private ImageView enableSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.device_module_motiondetect_config);
        motion = (CFG_MOTION_INFO) getIntent().getSerializableExtra("motionDetect");
        ((TextView) findViewById(IdRes.title_center)).setText(StringIds.remote_type_video_detect_motion);
        ((TextView) findViewById(IdRes.config_name)).setText(StringIds.remote_type_video_detect_motion);
        findViewById(IdRes.title_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enableSwitch = findViewById(IdRes.config_enable);
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MotionConfigHelper.getInstance().setEnable(motion, !motion.bEnable);
                showSwitch();
            }
        });
        findViewById(IdRes.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(StringIds.common_msg_wait, false);
                MotionConfigHelper.getInstance().requestMotionWithInfo(
                        DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1)),
                        motion.nChannelID, motion, MotionDetectConfigActivity.this);
            }
        });
        showSwitch();
    }

    private void showSwitch() {
        enableSwitch.setImageResource(motion.bEnable ? DrawableRes2.common_body_switchon_n : DrawableRes2.common_body_switchoff_n);
    }

    @Override
    public void onMotionConfigSaved(int errorCode) {
        hindProgressDialog();
        showToast(errorCode == 0 ? StringIds.motion_area_save_succeed : StringIds.motion_area_save_failed);
    }
}
