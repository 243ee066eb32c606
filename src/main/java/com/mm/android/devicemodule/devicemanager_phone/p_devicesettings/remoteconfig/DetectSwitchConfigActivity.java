/*
 * Template for a one-switch config screen. onCreate sets the subclass's layout, has the subclass
 * read its config, then wires the back, switch and save controls. Tapping the switch only flips
 * the subclass's value and redraws the icon; nothing reaches the device until save. Save shows a
 * wait dialog, looks the device up by id and hands it to saveConfig, and its answer must come back
 * through onConfigSaved to close the dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * A channel's detection config, as the remote-config list read it ("motionDetect", its channel in
 * nChannelID): switched on or off here and saved on the device ("deviceId").
 */
public abstract class DetectSwitchConfigActivity extends BaseActivity {
    private ImageView enableSwitch;

    /** Takes the config from the intent. */
    protected abstract void readConfig();

    protected abstract int layoutId();

    protected abstract int titleId();

    protected abstract boolean isConfigEnabled();

    protected abstract void setConfigEnabled(boolean enabled);

    /** Writes the config on the device; the subclass's callback then calls {@link #onConfigSaved}. */
    protected abstract void saveConfig(Device device);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Must run before any view reads the state, because showSwitch at the end of onCreate
        // calls isConfigEnabled.
        readConfig();
        ((TextView) findViewById(R.id.title_center)).setText(titleId());
        ((TextView) findViewById(R.id.config_name)).setText(titleId());
        findViewById(R.id.title_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enableSwitch = findViewById(R.id.config_enable);
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setConfigEnabled(!isConfigEnabled());
                showSwitch();
            }
        });
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(StringIds.common_msg_wait, false);
                // A missing deviceId becomes -1. Whatever DeviceManager returns for that id is
                // passed to saveConfig unchanged.
                saveConfig(DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1)));
            }
        });
        showSwitch();
    }

    private void showSwitch() {
        enableSwitch.setImageResource(isConfigEnabled() ? R.drawable.common_body_switchon_n : R.drawable.common_body_switchoff_n);
    }

    /**
     * Error code 0 counts as success and any other code as failure. The screen stays open either
     * way.
     */
    protected void onConfigSaved(int errorCode) {
        hindProgressDialog();
        showToast(errorCode == 0 ? StringIds.motion_area_save_succeed : StringIds.motion_area_save_failed);
    }
}
