/*
 * Screen that asks for a device password and checks it through DeviceImporter using the serial
 * passed in the "resultString" intent extra. The right title text submits the password and the
 * left title image closes the screen. A successful check returns result code 99 to the caller and
 * finishes. When the result map contains the key -66, an error toast is shown and the screen stays
 * open for another try.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;

import java.util.Map;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.deviceaddbase.helper.DeviceImporter;

public class DeviceManagerDeviceCardDePwdActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView titleRightText;
    private PasswordEditTextEasy4Ip passwordEditText;
    private String deviceSerial;

    protected void verifyPassword() {
        // Surrounding whitespace is trimmed before the check, so "  abc " is verified as "abc".
        // passwordEditText must already be bound by initView.
        String pwd = passwordEditText.getText().toString().trim();

        Map map = DeviceImporter.getInstance().importDevicesVerified(deviceSerial, pwd);
        // The int literal is autoboxed to an Integer key for the lookup in the raw Map.
        if (map.containsKey(-66)) {
            showToastInfo(StringIds.login_psw_error, 0);
        } else {
            setResult(99);
            finish();
        }
    }

    @Override
    protected void initData() {
        deviceSerial = getIntent().getStringExtra("resultString");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_manager_devicecard_depwd);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_left_image).setOnClickListener(this);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightText.setOnClickListener(this);
        passwordEditText = (PasswordEditTextEasy4Ip) findViewById(R.id.password_new_text);
        // The length filter caps entry at 32 characters; the word filter receives " " as its
        // argument.
        InputFilter[] inputFilterArrays = new InputFilter[]{new WordInputFilter(" "), new InputFilter.LengthFilter(32)};
        passwordEditText.setFilters(inputFilterArrays);
    }

    @Override
    public void onClick(View v) {
        int mViewId = v.getId();
        if (mViewId == R.id.title_left_image) {
            finish();
        }
        else if (mViewId == R.id.title_right_text) {
            verifyPassword();
        }
    }

}
