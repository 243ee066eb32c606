/*
 * Edits the settings held by the WeakNetworkConfig singleton through a switch, a radio group and
 * three number fields. onCreate finds the views, attaches the listeners and loads the saved
 * enabled flag, mode, timeout and two speeds into them. From then on, each switch toggle, radio
 * choice or text edit writes straight into the singleton and updates which rows are visible. The
 * order of attaching listeners against loading values decides which restores also run the
 * listeners.
 */
package com.selnovel.sdk.devops.log.http.okhttp.WeakNetwork;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;

import network.WeakNetworkConfig;

/**
 * 弱网模式配置页面
 */

public class WeakNetworkSettingActivity extends Activity implements TextWatcher {

    /**
     * 读取输入框中的数值，为空时返回 0
     *
     * @param valueEdit
     * @return
     */
    private long readLong(EditText valueEdit) {
        // Empty text is saved as 0. Other text that is not a plain long, such as a lone "-" or a
        // number past Long.MAX_VALUE, is also read as 0.
        CharSequence text = valueEdit.getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The weak-network row and the radio group show only while the switch is on. The timeout and
     * speed rows are shown or hidden by the chosen mode.
     */
    private LinearLayout weakNetworkLayout;
    private LinearLayout timeoutLayout;
    private LinearLayout speedLayout;
    private RadioGroup radioGroup;

    private EditText timeoutEdit;
    private EditText requestSpeedEdit;
    private EditText responseSpeedEdit;
    private Switch weakNetworkSwitch;

    private void notifySettingsChanged() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdp_activity_weak_network_setting_layout);

        weakNetworkSwitch = findViewById(R.id.switch_weak_network);
        weakNetworkLayout = findViewById(R.id.ll_weak_network);
        timeoutLayout = findViewById(R.id.ll_timeout);
        speedLayout = findViewById(R.id.ll_speed);
        radioGroup = findViewById(R.id.radio_group);


        timeoutEdit = findViewById(R.id.et_timeout);
        requestSpeedEdit = findViewById(R.id.et_request_speed);
        responseSpeedEdit = findViewById(R.id.et_response_speed);

        /**
         * 弱网开关
         */
        weakNetworkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WeakNetworkConfig.getInstance().setEnabled(isChecked);
                if (isChecked) {
                    radioGroup.setVisibility(View.VISIBLE);
                    weakNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    radioGroup.setVisibility(View.GONE);
                    weakNetworkLayout.setVisibility(View.GONE);
                }
                notifySettingsChanged();
            }
        });
        // The listener is already attached. Restoring a saved true state changes the switch, fires
        // the listener and calls setEnabled(true) again.
        weakNetworkSwitch.setChecked(WeakNetworkConfig.getInstance().isEnabled());

        // Restoring false leaves an unchecked switch unchanged, so the listener does not fire. The
        // visibility is therefore set here directly for both cases.
        if (WeakNetworkConfig.getInstance().isEnabled()) {
            radioGroup.setVisibility(View.VISIBLE);
            weakNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.GONE);
            weakNetworkLayout.setVisibility(View.GONE);
        }
        /**
         * RadioButton选择
         */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.off_network) {
                    // Buttons map to modes as 0 for off_network, 1 for time_out and 2 for anything
                    // else. The restore below checks buttons by the same numbers.
                    WeakNetworkConfig.getInstance().setMode(0);
                    timeoutLayout.setVisibility(View.GONE);
                    speedLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.time_out) {
                    WeakNetworkConfig.getInstance().setMode(1);
                    timeoutLayout.setVisibility(View.VISIBLE);
                    speedLayout.setVisibility(View.GONE);
                } else {
                    // Any checked id other than the two above is stored as mode 2 and shows the
                    // speed row.
                    WeakNetworkConfig.getInstance().setMode(2);
                    timeoutLayout.setVisibility(View.GONE);
                    speedLayout.setVisibility(View.VISIBLE);
                }
                notifySettingsChanged();
            }
        });
        // The saved mode is checked after the radio listener is attached, so restoring it also
        // shows the matching timeout or speed row. A mode outside 0 to 2 leaves no button checked.
        int netType = WeakNetworkConfig.getInstance().getMode();
        if (netType == 0) {
            radioGroup.check(R.id.off_network);
        } else if (netType == 1) {
            radioGroup.check(R.id.time_out);
        } else if (netType == 2) {
            radioGroup.check(R.id.speed);
        }


        // The fields are filled before the text watchers are attached at the end, so loading them
        // writes nothing back into the config. The hint repeats the saved value so it stays
        // visible if a field is cleared.
        long requestSpeed = WeakNetworkConfig.getInstance().getRequestSpeed();
        requestSpeedEdit.setText(String.valueOf(requestSpeed));
        requestSpeedEdit.setHint(String.valueOf(requestSpeed));

        long timeout = WeakNetworkConfig.getInstance().getTimeout();
        timeoutEdit.setText(String.valueOf(timeout));
        timeoutEdit.setHint(String.valueOf(timeout));

        long responseSpeed = WeakNetworkConfig.getInstance().getResponseSpeed();
        responseSpeedEdit.setText(String.valueOf(responseSpeed));
        responseSpeedEdit.setHint(String.valueOf(responseSpeed));

        // All three fields share this activity as their watcher, so afterTextChanged cannot tell
        // which one changed.
        timeoutEdit.addTextChangedListener(this);
        responseSpeedEdit.addTextChangedListener(this);
        requestSpeedEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit rereads all three fields and saves them together. For example, clearing the
        // timeout while the speeds read 50 and 80 saves timeout 0, request speed 50 and response
        // speed 80.
        long timeout = readLong(timeoutEdit);
        long requestSpeed = readLong(requestSpeedEdit);
        long responseSpeed = readLong(responseSpeedEdit);
        WeakNetworkConfig.getInstance().setParameters(timeout, requestSpeed, responseSpeed);
        notifySettingsChanged();
    }
}
