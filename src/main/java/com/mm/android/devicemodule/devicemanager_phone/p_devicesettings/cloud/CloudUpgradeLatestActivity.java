/*
 * Shows a fixed "already the latest" page: onCreate sets the layout, makes the back image close
 * the screen, sets the title and writes the current version after a label. It keeps no state and
 * calls nothing else.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;

/**
 * Shown when the device's firmware needs no upgrade: the version from the "currentVersion" extra
 * and that it is the latest.
 */
public class CloudUpgradeLatestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_cloud_upgrade_latest);

        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_center)).setText(R.string.device_settings_cloud_upgrade);

        // When the extra is missing, the field shows only the label and a trailing space, so the
        // text never reads "null".
        String version = getIntent().getStringExtra("currentVersion");
        ((TextView) findViewById(R.id.cloud_upgrade_current_version)).setText(
                getString(R.string.device_settings_cloud_upgrade_current_version) + " " + (version == null ? "" : version));
    }
}
