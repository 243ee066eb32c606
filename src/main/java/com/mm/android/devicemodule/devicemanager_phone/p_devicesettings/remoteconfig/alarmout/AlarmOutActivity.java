/*
 * Shows a device's alarm outputs as text rows and lets the user switch one by tapping it. onCreate
 * reads the intent extras, registers this screen with the shared AlarmStateManager and draws the
 * rows. A tap goes through switchOutput to the manager. Its answer arrives in onAlarmControlsSet
 * or onTriggerControlsSet, and applied then updates the matching channel and redraws every row.
 * onDestroy clears the listener again.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.telrilor.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.telrilor.TelrilorAlarmOutInfo;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmStateManager;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * A device's alarm outputs, opened from its settings hub with what the hub read from the device:
 * "alarmout_channel" (its outputs; "alarmstate" tells whether their state is on/off, "alarmstate",
 * or a trigger mode, "alarmmode"), "alarmboxalarmout_channel" (alarm-box outputs),
 * "alarmlightout_channel" (alarm lights) and "device". One row per output with its state; tapping
 * an output row switches it (on/off, or between the manual modes 1 and 0) on the device.
 */
public class AlarmOutActivity extends BaseActivity implements View.OnClickListener, AlarmStateManager.AlarmStateListener {
    private Device device;
    /**
     * Output channels from "alarmout_channel". The list starts empty, so a missing extra gives no
     * output rows instead of a null list. List positions 0 to size-1 are also the row positions of
     * these outputs.
     */
    private List<AlarmChannel> channels = new ArrayList<>();
    /**
     * True only when "alarmstate" is "alarmmode"; a missing extra or any other value gives false.
     * It decides whether a switch is sent as a trigger-mode control or as an on/off alarm control.
     */
    private boolean triggerModes;
    private ListView list;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_alarm_out);
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.remote_alarm_out);
        device = (Device) getIntent().getSerializableExtra("device");
        if (getIntent().getSerializableExtra("alarmout_channel") != null) {
            channels = (List<AlarmChannel>) getIntent().getSerializableExtra("alarmout_channel");
        }
        // Calling equals on the literal copes with a null extra and simply yields false.
        triggerModes = "alarmmode".equals(getIntent().getStringExtra("alarmstate"));
        list = findViewById(R.id.alarm_out_list);
        // Alarm-box and light rows come after the output rows, at positions from channels.size()
        // on, so tapping them does nothing. With 2 outputs and 1 box output, position 2 is the box
        // row and is ignored.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position < channels.size()) {
                switchOutput(channels.get(position));
            }
        });
        AlarmStateManager.getInstance().setListener(this);
        showRows();
    }

    @Override
    protected void onDestroy() {
        AlarmStateManager.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        }
    }

    private void showRows() {
        List<String> rows = new ArrayList<>();
        for (AlarmChannel channel : channels) {
            // Output numbers are shown counting from 1: channel number 0 with state 1 reads as
            // "<label> 1: 1".
            rows.add(getString(StringIds.remote_alarm_out) + " " + (channel.getNum() + 1) + ": " + channel.getState());
        }
        ArrayList<TelrilorAlarmOutInfo> boxOutputs = (ArrayList<TelrilorAlarmOutInfo>) getIntent().getSerializableExtra("alarmboxalarmout_channel");
        for (int i = 0; boxOutputs != null && i < boxOutputs.size(); i++) {
            // Box outputs carry on the numbering after the output channels and show no state. With
            // 3 channels, the first box output is shown as 4.
            rows.add(getString(StringIds.remote_alarm_out) + " " + (channels.size() + i + 1));
        }
        ArrayList<AlarmHornInfo> lights = (ArrayList<AlarmHornInfo>) getIntent().getSerializableExtra("alarmlightout_channel");
        for (int i = 0; lights != null && i < lights.size(); i++) {
            // Light rows have their own numbering from 1, independent of the outputs.
            rows.add(getString(StringIds.alarm_out_horn) + " " + (i + 1));
        }
        // A new adapter is built on each call, which is how applied redraws the list after a
        // change.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** Asks the device to switch the output; its row changes once the device has taken it. */
    private void switchOutput(AlarmChannel channel) {
        // A state of 0 becomes 1 and any other value becomes 0, so a state of 2 is sent as 0.
        int state = channel.getState() == 0 ? 1 : 0;
        if (triggerModes) {
            TRIGGER_MODE_CONTROL control = new TRIGGER_MODE_CONTROL();
            // The device addresses the output by its channel number, not by its row position.
            control.index = channel.getNum();
            control.mode = state;
            AlarmStateManager.getInstance().setTriggerModes(device, new TRIGGER_MODE_CONTROL[]{control});
        } else {
            ALARM_CONTROL control = new ALARM_CONTROL();
            control.index = channel.getNum();
            control.state = (short) state;
            AlarmStateManager.getInstance().setAlarmControls(device, new ALARM_CONTROL[]{control});
        }
    }

    /**
     * A result of 0 means the device took the change; anything else shows a toast and leaves the
     * rows as they were. Every channel whose number equals index takes the new state. If none
     * matches, the rows are redrawn unchanged.
     */
    private void applied(int result, int index, int state) {
        if (result != 0) {
            showToast(StringIds.common_msg_save_cfg_failed);
            return;
        }
        for (AlarmChannel channel : channels) {
            if (channel.getNum() == index) {
                channel.setState(state);
            }
        }
        showRows();
    }

    @Override
    public void onAlarmControlsSet(int result, ALARM_CONTROL[] controls) {
        // Only the first control is read; switchOutput always sends an array of exactly one.
        applied(result, controls[0].index, controls[0].state);
    }

    @Override
    public void onTriggerControlsSet(int result, TRIGGER_MODE_CONTROL[] controls) {
        // The trigger mode that came back is stored as the channel's state, just as on/off is in
        // the other mode.
        applied(result, controls[0].index, controls[0].mode);
    }

    @Override
    public void onAlarmOutControlsReceived(int result, ALARM_CONTROL[] controls) {
    }

    @Override
    public void onAlarmOutInfoReceived(int result, ArrayList<TelrilorAlarmOutInfo> alarmOutInfos) {
    }

    @Override
    public void onTriggerControlsReceived(int result, TRIGGER_MODE_CONTROL[] controls) {
    }

    @Override
    public void onAlarmHornInfoReceived(int result, ArrayList<AlarmHornInfo> alarmHornInfos) {
    }
}
