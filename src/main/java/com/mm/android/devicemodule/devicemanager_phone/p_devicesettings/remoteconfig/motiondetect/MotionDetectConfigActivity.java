/*
 * Fits the motion detection config into DetectSwitchConfigActivity. readConfig takes the config
 * from the "motionDetect" extra, and the enable flag is read from it and set through
 * MotionConfigHelper. saveConfig sends the config for its own channel with this screen as the
 * callback. The answer goes back to the base class through onConfigSaved.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.db.Device;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.DetectSwitchConfigActivity;

import app.device.motion.MotionConfigHelper;
import app.device.motion.control.MotionInfoRequests;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/** A channel's motion detection, switched on or off and saved on the device. */
public class MotionDetectConfigActivity extends DetectSwitchConfigActivity implements MotionInfoRequests.Callback {
    private CFG_MOTION_INFO motion;

    @Override
    protected void readConfig() {
        motion = (CFG_MOTION_INFO) getIntent().getSerializableExtra("motionDetect");
    }

    @Override
    protected int layoutId() {
        return R.layout.device_module_motiondetect_config;
    }

    @Override
    protected int titleId() {
        return StringIds.remote_type_video_detect_motion;
    }

    @Override
    protected boolean isConfigEnabled() {
        // Needs readConfig to have found the extra; otherwise motion is null here.
        return motion.bEnable;
    }

    @Override
    protected void setConfigEnabled(boolean enabled) {
        MotionConfigHelper.getInstance().setEnable(motion, enabled);
    }

    @Override
    protected void saveConfig(Device device) {
        // The channel comes from the config's own nChannelID, so the config and the target channel
        // always agree.
        MotionConfigHelper.getInstance().requestMotionWithInfo(device, motion.nChannelID, motion, this);
    }

    @Override
    public void onMotionConfigSaved(int errorCode) {
        onConfigSaved(errorCode);
    }
}
