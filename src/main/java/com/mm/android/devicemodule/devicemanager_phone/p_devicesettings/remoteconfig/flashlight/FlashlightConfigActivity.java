/*
 * Shows a flash light page and, on save, sends the config from the "flashLightInfo" extra back to
 * the device under the config name "FlashLight". This screen changes no field of it. Save shows a
 * wait dialog and calls NewDevConfigCalls.set. The SetDone callback closes the dialog and shows
 * success or failure.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.flashlight;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.company.NetSDK.CFG_FLASH_LIGHT;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import config.NewDevConfigCalls;

/**
 * The device's flash light config ("flashLightInfo", read by the remote-config list as "FlashLight"),
 * written back to the device on save.
 */
public class FlashlightConfigActivity extends BaseActivity {
    /**
     * Held exactly as the intent delivered it and sent back in that form.
     */
    private CFG_FLASH_LIGHT flashLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashlight_config);
        flashLight = (CFG_FLASH_LIGHT) getIntent().getSerializableExtra("flashLightInfo");
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.remote_modify_flashlight);
        ((TextView) findViewById(R.id.config_name)).setText(StringIds.remote_modify_flashlight);
        findViewById(R.id.title_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(StringIds.common_msg_wait, false);
                // The device is looked up by "deviceId" at save time rather than once in onCreate.
                NewDevConfigCalls.set(DeviceManager.instance().getDeviceByID(getIntent().getIntExtra("deviceId", -1)),
                        0, "FlashLight", flashLight, new NewDevConfigCalls.SetDone() {
                            @Override
                            public void onSet(int result) {
                                hindProgressDialog();
                                // Only result 0 counts as saved.
                                showToast(result == 0 ? StringIds.motion_area_save_succeed : StringIds.motion_area_save_failed);
                            }
                        });
            }
        });
    }
}
