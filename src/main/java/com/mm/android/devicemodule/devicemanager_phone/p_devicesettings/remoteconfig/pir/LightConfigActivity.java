/*
 * Shows a warning light switch and turns the light on or off on the device with each tap. The
 * starting state comes from the PIR alarm parameters in "LightPara". A tap registers the screen
 * with LightConfigManager and asks it to disable or enable, depending on lightOn. onEnableSet
 * flips lightOn and the image only after the device reports success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.pir;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.company.NetSDK.NET_COAXIAL_CONTROL_IO_INFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import light.LightConfigManager;

/**
 * A channel's warning light ("channelID"; "LightPara" the settings the remote-config list read):
 * switched on or off on the device here.
 */
public class LightConfigActivity extends BaseActivity implements LightConfigManager.LightConfigListener {
    private ImageView enableSwitch;
    /**
     * The screen's view of the light; it changes only in onEnableSet, once a request has
     * succeeded.
     */
    private boolean lightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_light_config);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.remote_type_alarm_light);
        ((TextView) findViewById(R.id.config_name)).setText(StringIds.remote_type_alarm_light);
        findViewById(R.id.title_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // There is no save button, because each tap writes to the device straight away.
        findViewById(R.id.title_right_text).setVisibility(View.GONE);
        enableSwitch = findViewById(R.id.config_enable);
        // the light as the device reported it in the PIR alarm settings the list read
        Serializable para = getIntent().getSerializableExtra("LightPara");
        // A missing extra or one of another type fails the instanceof check, so the light starts
        // as off.
        lightOn = para instanceof NET_OUT_GET_PIR_ALARM_PARAM
                && ((NET_OUT_GET_PIR_ALARM_PARAM) para).emLightSwitch == NET_COAXIAL_CONTROL_IO_INFO.SWITCH_ON;
        enableSwitch.setImageResource(lightOn ? R.drawable.common_body_switchon_n : R.drawable.common_body_switchoff_n);
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device and channel are read from the intent at tap time; the channel
                // defaults to 0.
                Device device = DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1));
                int channel = getIntent().getIntExtra("channelID", 0);
                showProgressDialog(StringIds.common_msg_wait, false);
                // Registered just before the request whose answer it needs.
                LightConfigManager.getInstance().registerListener(LightConfigActivity.this);
                // The request is the opposite of the current state: a light shown as on is asked
                // to turn off.
                if (lightOn) {
                    LightConfigManager.getInstance().disableLight(device, channel);
                } else {
                    LightConfigManager.getInstance().enableLight(device, channel);
                }
            }
        });
    }

    @Override
    public void onEnableSet(int errorCode) {
        hindProgressDialog();
        if (errorCode == 0) {
            lightOn = !lightOn;
            enableSwitch.setImageResource(lightOn ? R.drawable.common_body_switchon_n : R.drawable.common_body_switchoff_n);
        } else {
            // On failure, lightOn and the image stay as they were, so the switch still shows the
            // last confirmed state.
            showToast(StringIds.motion_area_save_failed);
        }
    }

    @Override
    public void onCoaxialCapsResult(int errorCode, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps) {
    }

    @Override
    public void onCoaxialLightResult(int errorCode, NET_CFG_COAXIAL_LIGHT_INFO light) {
    }

    @Override
    public void onPirParamResult(int errorCode, NET_OUT_GET_PIR_ALARM_PARAM param) {
    }

    @Override
    public void onAlarmSwitchSet(int errorCode, int switchFlag) {
    }
}
