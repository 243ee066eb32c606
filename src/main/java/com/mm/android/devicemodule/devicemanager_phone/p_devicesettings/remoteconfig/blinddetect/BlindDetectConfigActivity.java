/*
 * Fits the shelter config into DetectSwitchConfigActivity. readConfig takes the config from the
 * "motionDetect" extra, and the enable flag is read from the config and set through
 * ShelterManager. saveConfig hands the config to ShelterManager with this screen as the callback.
 * The result goes back to the base class through onConfigSaved.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect;

import com.company.NetSDK.CFG_SHELTER_INFO;
import com.mm.android.mobilecommon.entity.db.Device;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.DetectSwitchConfigActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import app.shelter.ShelterManager;
import app.shelterconfig.ShelterConfigUpdate;

/** A channel's video blind detection, switched on or off and saved on the device. */
public class BlindDetectConfigActivity extends DetectSwitchConfigActivity implements ShelterConfigUpdate.Callback {
    private CFG_SHELTER_INFO shelter;

    @Override
    protected void readConfig() {
        shelter = (CFG_SHELTER_INFO) getIntent().getSerializableExtra("motionDetect");
    }

    @Override
    protected int layoutId() {
        return R.layout.device_module_blinddetect_config;
    }

    @Override
    protected int titleId() {
        return StringIds.remote_type_video_detect_blind;
    }

    @Override
    protected boolean isConfigEnabled() {
        // Needs readConfig to have found the extra; otherwise shelter is null here.
        return shelter.bEnable;
    }

    @Override
    protected void setConfigEnabled(boolean enabled) {
        ShelterManager.getInstance().setEnable(shelter, enabled);
    }

    @Override
    protected void saveConfig(Device device) {
        // Saves for the channel recorded in the config itself, not for a channel taken from the
        // intent.
        ShelterManager.getInstance().saveConfig(device, shelter.nChannelID, shelter, this);
    }

    @Override
    public void onShelterConfigSaved(int errorCode) {
        onConfigSaved(errorCode);
    }
}
