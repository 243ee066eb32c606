/*
 * Lists the device's channels as rows numbered from 1. When the mode is 0, tapping a row opens the
 * siren settings for that channel; in any other mode, taps do nothing. The device is read from the
 * intent into a field so the click handler can pass it on.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SirenConfigActivity;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Picks one channel of a multi-channel device ("device") for a channel setting. "showMode" 0 is
 * the siren: the picked channel's siren settings open with "device" and "channelNum".
 */
public class ChannelCommonSelecteActivity extends BaseActivity implements View.OnClickListener {
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_channel_common_select);
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_bell_setting);
        device = (Device) getIntent().getSerializableExtra("device");
        // Read once and captured by the click handler. A missing extra counts as mode 0, the
        // siren.
        final int showMode = getIntent().getIntExtra("showMode", 0);
        List<String> rows = new ArrayList<>();
        // A null device gives an empty list instead of a crash. A device with three channels gives
        // the rows "1", "2" and "3".
        for (int i = 0; device != null && i < device.getChannelCount(); i++) {
            rows.add(String.valueOf(i + 1));
        }
        ListView list = findViewById(R.id.channel_select_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (showMode == 0) {
                Intent intent = new Intent(this, SirenConfigActivity.class);
                intent.putExtra("device", device);
                // The row position is zero-based, so the row labelled "1" sends channelNum 0.
                intent.putExtra("channelNum", position);
                goToActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        }
    }
}
