/*
 * Asks for the password of a secured network picked in the list and drives the join through the
 * presenter. The Join button is enabled only while the field holds text. Tapping it calls the
 * presenter's disconnect, and showCredentials opens the wait screen under request 99 with the
 * target SSID and the device serial. When the wait screen answers 308, this screen builds a
 * CurWifiInfo from the presenter's chosen network and finishes with result 302, which the list
 * screen forwards to its own caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;

import app.contract.WifiDetailPresenter;
import app.contract.WifiPasswordView;

import app.device.presenter.WifiPasswordPresenter;

public class DeviceWifiPwdActivity<T extends WifiDetailPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, TextWatcher, WifiPasswordView {
    private TextView confirmButton;
    private TextView currentWifiText;
    private ClearPasswordEditText passwordEditText;

    public DeviceWifiPwdActivity() {
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new WifiPasswordPresenter<>(this);
    }

    @Override
    protected void initData() {
        ((WifiDetailPresenter)this.mPresenter).dispatchIntentData(this.getIntent());
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.device_module_device_function_wifi_pwd);
    }

    @Override
    protected void initView() {
        View backButton = this.findViewById(R.id.title_left_image);
        backButton.setOnClickListener(this);
        this.confirmButton = (TextView)this.findViewById(R.id.title_right_join);
        this.confirmButton.setOnClickListener(this);
        // The button starts disabled at half alpha to match the empty field, and onTextChanged
        // keeps the two in step from then on.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setAlpha(0.5F);
        this.currentWifiText = (TextView)this.findViewById(R.id.set_wifi_cur_wifi);
        this.passwordEditText = (ClearPasswordEditText)this.findViewById(R.id.set_wifi_pwd);
        this.passwordEditText.setNeedEye(true);
        this.passwordEditText.addTextChangedListener(this);
        this.passwordEditText.setFocusable(true);
        this.passwordEditText.setFocusableInTouchMode(true);
        // Focus is requested on the password field as soon as the screen appears.
        this.passwordEditText.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 308 is the code DeviceWifiPwdWaitActivity sets in showStart. The reported network is
        // marked link-enabled and takes its SSID and intensity from the presenter's getWifi. Any
        // other result, such as backing out of the wait screen, leaves this screen open.
        if (requestCode == 99 && resultCode == 308) {
            CurWifiInfo curWifiInfo = new CurWifiInfo();
            curWifiInfo.setLinkEnable(true);
            curWifiInfo.setSSID(((WifiDetailPresenter)this.mPresenter).getWifi().getSSID());
            curWifiInfo.setIntensity(((WifiDetailPresenter)this.mPresenter).getWifi().getIntensity());
            this.showCurrentWifi(curWifiInfo);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_left_image) {
            this.finish();
        } else if (viewId == R.id.title_right_join) {
            ((WifiDetailPresenter)this.mPresenter).disconnect();
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the untrimmed text, so a whitespace-only entry enables the button even
        // though getPwd trims it to an empty string.
        if (s.toString().isEmpty()) {
            this.confirmButton.setEnabled(false);
            this.confirmButton.setAlpha(0.5F);
        } else {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setAlpha(1.0F);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void showCurrentWifi(CurWifiInfo curWifiInfo) {
        Intent intent = new Intent();
        intent.putExtra("curWifiInfo", curWifiInfo);
        this.setResult(302, intent);
        this.finish();
    }

    @Override
    public void showPassword(String ssid) {
        // Despite the method's name, only the network name is shown here, never a password.
        this.currentWifiText.setText(ssid);
    }

    @Override
    public void showCredentials(String ssid, String deviceSn) {
        Intent intent = new Intent();
        intent.putExtra("targetSSID", ssid);
        intent.putExtra("deviceSN", deviceSn);
        intent.setClass(this, DeviceWifiPwdWaitActivity.class);
        // Request 99 is the code onActivityResult matches against the wait screen's 308.
        this.goToActivityForResult(intent, 99);
    }

    @Override
    public String getPwd() {
        return this.passwordEditText.getText().toString().trim();
    }
}
