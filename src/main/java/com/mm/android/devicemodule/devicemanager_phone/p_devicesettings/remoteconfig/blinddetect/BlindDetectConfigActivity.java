package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.CFG_SHELTER_INFO;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import app.resources.DrawableRes2;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.shelter.ShelterManager;
import app.shelterconfig.ShelterConfigUpdate;

/**
 * A channel's video blind detection, as the remote-config list read it ("motionDetect", its
 * channel in nChannelID): switched on or off here and saved on the device.
 */
public class BlindDetectConfigActivity extends BaseActivity implements ShelterConfigUpdate.Callback {
    private CFG_SHELTER_INFO shelter;
    private ImageView enableSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.device_module_blinddetect_config);
        shelter = (CFG_SHELTER_INFO) getIntent().getSerializableExtra("motionDetect");
        ((TextView) findViewById(IdRes.title_center)).setText(StringIds.remote_type_video_detect_blind);
        ((TextView) findViewById(IdRes.config_name)).setText(StringIds.remote_type_video_detect_blind);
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
                ShelterManager.getInstance().setEnable(shelter, !shelter.bEnable);
                showSwitch();
            }
        });
        findViewById(IdRes.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(StringIds.common_msg_wait, false);
                ShelterManager.getInstance().saveConfig(DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1)),
                        shelter.nChannelID, shelter, BlindDetectConfigActivity.this);
            }
        });
        showSwitch();
    }

    private void showSwitch() {
        enableSwitch.setImageResource(shelter.bEnable ? DrawableRes2.common_body_switchon_n : DrawableRes2.common_body_switchoff_n);
    }

    @Override
    public void onShelterConfigSaved(int errorCode) {
        hindProgressDialog();
        showToast(errorCode == 0 ? StringIds.motion_area_save_succeed : StringIds.motion_area_save_failed);
    }
}
