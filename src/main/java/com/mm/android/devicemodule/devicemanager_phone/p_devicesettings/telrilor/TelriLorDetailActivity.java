package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.telrilor;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

import android.os.Bundle;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Edits a local alarm box (wired or wireless), opened from its settings hub with the extras
 * "id", "name" and "sn" (its address): the name is saved on the stored device and the result is
 * RESULT_OK, so the hub shows the new name.
 */
public class TelriLorDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_telrilor_detail);
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_edit);
        deviceId = getIntent().getIntExtra("id", -1);
        nameEdit = findViewById(R.id.telrilor_detail_name);
        nameEdit.setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.telrilor_detail_sn)).setText(getIntent().getStringExtra("sn"));
        findViewById(R.id.telrilor_detail_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.telrilor_detail_save) {
            save();
        }
    }

    /** An empty name is refused; otherwise the stored device takes it. */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if (TextUtils.isEmpty(name) || device == null) {
            showToast(StringIds.common_msg_save_cfg_failed);
            return;
        }
        device.setDeviceName(name);
        if (!DeviceManager.instance().updateDevice(device)) {
            showToast(StringIds.common_msg_save_cfg_failed);
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
