/*
 * Screen for a cloud device's time zone and summer time settings, driven by
 * TimeZoneSettingsPresenter. The activity builds the views and hands clicks and activity results
 * to the presenter or to picker screens. The presenter calls back through the SettingsView methods
 * to fill the texts, set the switches, show progress and toasts, and close the screen. onCreate
 * reads the DeviceEntity and launch type from the intent before wiring the views, because the
 * presenter is constructed with both. A launch type of 1 hides the default-setting rows and asks
 * the presenter to load the device time straight away.
 */
package com.mm.android.base.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import app.cloud.auth.SettingsView;

import app.devicesettings.presenter.TimeZoneSettingsPresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceSelectTimeZoneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceSumTimeActivity;

public class CloudDeviceTimeZoneActivity extends BaseActivity implements SettingsView, View.OnClickListener {
    private ImageView summerTimeSwitch;
    private View summerTimeSelect;
    private ImageView defaultSwitch;
    private TextView fromTimeText;
    private TextView toTimeText;
    private TextView utcText;
    /**
     * Comes from the "deviceEntity" intent extra and is null if that extra is absent. Its area
     * index seeds the time zone picker.
     */
    private DeviceEntity deviceEntity;
    /**
     * Comes from the "type" extra and defaults to 0. It is passed to the presenter through
     * setMode, and a value of 1 also hides the default rows and triggers loadDeviceTime.
     */
    private int launchType;
    private TimeZoneSettingsPresenter presenter;

    private void initViews() {
        ((TextView) findViewById(R.id.title_center)).setText(R.string.cloud_add_devcie_config_title);

        ImageView backBtn = (ImageView) findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_back_btn_s);

        View timezone = findViewById(R.id.add_device_time_zone);
        summerTimeSwitch = (ImageView) findViewById(R.id.add_device_summer_time_switch);
        summerTimeSelect = findViewById(R.id.add_device_summer_time_select);
        defaultSwitch = (ImageView) findViewById(R.id.add_device_def_switch);
        fromTimeText = (TextView) findViewById(R.id.add_device_date_time_from);
        toTimeText = (TextView) findViewById(R.id.add_device_date_time_to);
        utcText = (TextView) findViewById(R.id.add_device_timezone_utc);
        View preview = findViewById(R.id.add_device_tiem_zone_preview);

        // Needs initData to have run first, because the presenter receives deviceEntity and
        // setMode receives launchType. Listeners are attached only after this line, since onClick
        // forwards to the presenter.
        presenter = new TimeZoneSettingsPresenter(this, this, deviceEntity);
        presenter.setMode(launchType);
        backBtn.setOnClickListener(this);
        timezone.setOnClickListener(this);
        summerTimeSwitch.setOnClickListener(this);
        summerTimeSelect.setOnClickListener(this);
        defaultSwitch.setOnClickListener(this);
        preview.setOnClickListener(this);

        // Only launch type 1 loads the time from the device here. Other types start from the
        // layout's defaults.
        if(launchType == 1) {
            findViewById(R.id.default_setting_layout).setVisibility(View.GONE);
            findViewById(R.id.default_setting_tag).setVisibility(View.GONE);
            presenter.loadDeviceTime(launchType);
        }
    }

    private void initData() {
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
        launchType = getIntent().getIntExtra("type", 0);
    }


    /**
     * Opens the summer time range picker seeded with the presenter's begin and end strings.
     * Request code 160 comes back through onActivityResult, which passes it on to the presenter.
     */
    public void openSummerTimeSetting(String beginTime, String endTime) {
        Intent summerDateActivity = new Intent(this, CloudDeviceSumTimeActivity.class);
        summerDateActivity.putExtra("from_time", beginTime);
        summerDateActivity.putExtra("to_time", endTime);
        startActivityForResult(summerDateActivity, 160);
    }

    /**
     * Opens the time zone list with the current index under "AreaIndex". The result for request
     * code 158 reaches the presenter through onActivityResult.
     */
    public void openTimeZoneSelect(int timeZone) {
        Intent intent = new Intent();
        intent.putExtra("AreaIndex", timeZone);
        intent.setClass(this, CloudDeviceSelectTimeZoneActivity.class);
        startActivityForResult(intent, 158);
    }

    @Override
    public void setTitle(String time) {
        // Presenter callback that writes the given text into the "from" date field of the summer
        // time range.
        fromTimeText.setText(time);
    }

    @Override
    public void setLevel(int visibility) {
        // Shows or hides the summer time range row. onClick also calls it when the summer switch
        // is toggled.
        summerTimeSelect.setVisibility(visibility);
    }

    @Override
    public boolean isConnected() {
        // Reports whether the default switch is selected. That switch is only toggled in onClick,
        // so its state lives in the view.
        return defaultSwitch.isSelected();
    }

    @Override
    public void refresh() {
        // Closes the screen with RESULT_OK so the caller can act on "back_device_list".
        Intent intent = new Intent();
        intent.putExtra("back_device_list", "true");
        // "back_device_list" is sent as the string "true", not a boolean.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void clearAll() {
        // Shows the wait dialog; showEmpty is the callback that hides it again.
        showProgressDialog(R.string.common_msg_wait, false);
    }

    @Override
    public void showEmpty() {
        hindProgressDialog();
    }

    @Override
    public void setValue(String msg, int visibility) {
        showToast(msg, visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every request code and result unchanged, including the 158 and
        // 160 results started from this screen.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                presenter.showExitConfirm();
                break;
            case R.id.add_device_time_zone:
                openTimeZoneSelect(deviceEntity.getAreaIndex());
                break;
            case R.id.add_device_tiem_zone_preview:
                presenter.saveTimeSettings();
                break;
            case R.id.add_device_summer_time_switch:
                // The summer switch toggles in the view itself, and the range row follows its new
                // state. The presenter reads the state back through isSelected.
                v.setSelected(!v.isSelected());
                setLevel(v.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.add_device_summer_time_select:
                openSummerTimeSetting(presenter.getBeginSunTime(), presenter.getEndSunTime());
                break;
            case R.id.add_device_def_switch:
                // Only the view state changes here. The presenter reads it through isConnected.
                v.setSelected(!v.isSelected());
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_add_time_zone);

        // initData must come before initViews, because initViews builds the presenter from the
        // fields that initData fills.
        initData();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event is consumed here so the confirm decides whether to leave.
            presenter.showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSelected() {
        // Reports the summer time switch state, which onClick and setEnabled maintain.
        return summerTimeSwitch.isSelected();
    }

    @Override
    public void setUrl(String start) {
        // Presenter callback that writes the given text into the "to" date field of the summer
        // time range.
        toTimeText.setText(start);

    }

    @Override
    public void setMessage(String message) {
        // Shows the presenter's UTC text for the selected time zone.
        utcText.setText(message);
    }

    @Override
    public void setEnabled(boolean isSelected) {
        // Sets only the switch state. The range row's visibility is set separately through
        // setLevel.
        summerTimeSwitch.setSelected(isSelected);
    }
}
