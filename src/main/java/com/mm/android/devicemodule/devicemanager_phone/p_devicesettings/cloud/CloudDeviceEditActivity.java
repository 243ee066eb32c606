/*
 * Displays a cloud device's serial number and name, read from a serialized "device" extra, and
 * opens the time-zone, password, name and motion-area screens for it. onCreate reads the extra
 * before building the views, because initView fills the texts and picks which rows to show from
 * that entity. A null device leaves both texts empty. Rows are hidden by platform and device type,
 * and an offline device gets its editing controls disabled. The name screen is opened for a
 * result, and onActivityResult copies the returned name into the entity, the name row and the
 * title.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import com.mm.android.base.views.VTOMotionActivity;

public class CloudDeviceEditActivity extends BaseActivity {
    private ImageView backImage;
    private TextView saveText;
    private TextView titleView;
    private TextView snText;
    private TextView nameText;
    private View startView;
    private RelativeLayout modifyPwdLayout;
    private RelativeLayout nameLayout;

    /**
     * This entity is shared by all click handlers. It is passed to the child screens and changed
     * here only by onActivityResult, in memory.
     */
    private DeviceEntity device;
    private View pirAreaView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_cloud_device_edit);

        // initData must run first, because initView reads device for the text fields and the
        // visibility rules.
        this.initData();
        this.initView();
    }

    private void initData() {
        device = (DeviceEntity) getIntent().getSerializableExtra("device");
    }

    private void initView() {
        backImage = (ImageView) findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.title_center);
        titleView.setText(StringIds.device_function_edit);
        saveText = (TextView) findViewById(R.id.title_right_text);
        saveText.setText(getResources().getString(StringIds.common_save));
        saveText.setVisibility(View.VISIBLE);
        // Save only closes the screen. Nothing in this class persists the entity.
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        snText = (TextView) findViewById(R.id.sn_text);
        nameText = (TextView) findViewById(R.id.name_text);
        int timeareaView = R.id.cloud_device_timearea_setting;
        findViewById(timeareaView).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                // This screen gets the extra key "deviceEntity" plus a type of 1, unlike the
                // "device" key used for the password and name screens.
                intent.putExtra("deviceEntity", device);
                intent.putExtra("type", 1);
                intent.setClass(CloudDeviceEditActivity.this, CloudDeviceTimeZoneActivity.class);
                goToActivity(intent);
            }
        });

        modifyPwdLayout = (RelativeLayout) findViewById(R.id.modify_pwd);
        modifyPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("device", device);
                intent.setClass(CloudDeviceEditActivity.this, CloudDeviceModifyPwdActivity.class);
                goToActivity(intent);
            }
        });

        snText.setText(device == null ? "" : device.getSN());
        nameText.setText(device == null ? "" : device.getDeviceName());
        nameLayout = (RelativeLayout) findViewById(R.id.name_text_layout);
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("device", device);
                intent.setClass(CloudDeviceEditActivity.this, CloudDeviceNameActivity.class);
                // Request code 111 is matched in onActivityResult to pick up the edited name.
                goToActivityForResult(intent, 111);
            }
        });

        startView = findViewById(R.id.start);
        startView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        pirAreaView = findViewById(R.id.pir_area);
        pirAreaView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                // The motion-area screen receives only the serial number, or an empty string when
                // no device was passed.
                intent.putExtra("sn", device == null ? "" : device.getSN());
                intent.setClass(CloudDeviceEditActivity.this, VTOMotionActivity.class);
                goToActivity(intent);
            }
        });

        // Platform 0 hides both the time-zone and motion-area rows. Platform 2 keeps the time-zone
        // row and hides the motion-area row unless the device type is 5. Any other platform, or a
        // null device, shows both rows.
        if (device != null && device.getDevPlatform() == 0) {
            findViewById(timeareaView).setVisibility(View.GONE);
            pirAreaView.setVisibility(View.GONE);
        } else if (device != null
                && device.getDevPlatform() == 2) {
            if (device.getDeviceType() != 5) {
                pirAreaView.setVisibility(View.GONE);
            }
        }

        // Online state is a string. Only a case-insensitive "false" counts as offline, so null or
        // any other value leaves the controls enabled. The time-zone, motion-area and back rows
        // stay active either way.
        if (device != null && "false".equalsIgnoreCase(device.getIsOnline())) {
            nameLayout.setEnabled(false);
            nameLayout.setAlpha(0.5f);
            modifyPwdLayout.setEnabled(false);
            modifyPwdLayout.setAlpha(0.5f);
            saveText.setEnabled(false);
            saveText.setAlpha(0.5f);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The title also switches to the new name, replacing the edit title set in initView.
            String deviceName = data.getStringExtra("deviceName");
            device.setDeviceName(deviceName);
            nameText.setText(deviceName);
            titleView.setText(deviceName);
        }
    }
}
