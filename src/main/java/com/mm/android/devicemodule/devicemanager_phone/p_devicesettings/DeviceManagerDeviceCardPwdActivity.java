/*
 * Asks for one password, which is entered in oldPwdEdit; the second field is hidden. It checks the
 * password with StringHelper.checkDevPwd, encodes the device list passed as "allDevice" together
 * with the trimmed password through DeviceCardCodec, and opens QRCodeActivity with the encoded
 * string using request code 88. Confirm stays disabled until the visible field has non-blank text.
 * When the QR screen returns, this screen either closes or passes RESULT_OK back to its own
 * caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import devicecard.DeviceCardCodec;

public class DeviceManagerDeviceCardPwdActivity extends BaseMvpActivity implements View.OnClickListener {
    private PasswordEditTextEasy4Ip oldPwdEdit;
    private PasswordEditTextEasy4Ip newPwdEdit;
    private TextView confirmText;
    /**
     * Unchecked cast of the "allDevice" extra. It is handed to the encoder unchanged.
     */
    private ArrayList<Device> deviceList;

    @Override
    protected void initData() {
        deviceList = (ArrayList<Device>)getIntent().getSerializableExtra("allDevice");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_manager_devicecard_pwd);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_left_image).setOnClickListener(this);

        confirmText = (TextView)findViewById(R.id.title_right_text);
        confirmText.setEnabled(false);
        confirmText.setAlpha(0.5f);
        confirmText.setOnClickListener(this);
        oldPwdEdit = (PasswordEditTextEasy4Ip) findViewById(R.id.password_old_text);
        newPwdEdit = (PasswordEditTextEasy4Ip) findViewById(R.id.password_new_text);
        // The visible field has two filters, WordInputFilter(" ") and a 32-character length cap.
        oldPwdEdit.setFilters(new InputFilter[]{new WordInputFilter(" "), new InputFilter.LengthFilter(32)});

        // With the second field hidden, only the text of oldPwdEdit drives confirmState, even
        // though both fields have watchers.
        newPwdEdit.setVisibility(View.GONE);

        oldPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });

        // Opens the soft keyboard on the password field when the screen appears.
        showSoftInputFromWindow(oldPwdEdit);

        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled QR screen also closes this screen. RESULT_OK is passed on to this screen's
        // caller. Any other code leaves this screen open.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // The request code is not checked, so any child result reaching this screen follows the
        // same rule.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps the checker's error codes to toasts: 60001 shows the different-password message, 60002
     * the password rule and 60003 the length rule, each returning false. Any other code is treated
     * as valid.
     */
    protected boolean checkPasswordValid() {
        String newPwd = oldPwdEdit.getText().toString();
        String oldPwd = oldPwdEdit.getText().toString();
        int error = StringHelper.checkDevPwd(newPwd, oldPwd);
        if(error == 60001){
            showToastInfo(StringIds.common_msg_pwd_modify_dif_pwd, 0);
            return false;
        }else if(error == 60002){
            showToastInfo(StringIds.device_password_rule, 0);
            return false;
        }else if(error == 60003){
            showToastInfo(StringIds.device_password_rule_length, 0);
            return false;
        }
        return true;
    }

    /**
     * The text is trimmed, so a password made only of spaces keeps confirm disabled.
     */
    protected void updateConfirmState() {
        if (oldPwdEdit.getText().toString().trim().length() > 0){
            confirmText.setEnabled(true);
            confirmText.setAlpha(1.0f);
        }
        else{
            confirmText.setEnabled(false);
            confirmText.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text && checkPasswordValid()) {
            // The trimmed password is what gets encoded, so leading or trailing spaces typed by
            // the user are not included.
            String encodeString = DeviceCardCodec.getInstance().encode(deviceList, oldPwdEdit.getText().toString().trim());
            Intent intent2QR = new Intent(this, QRCodeActivity.class);
            intent2QR.putExtra("encodeResult", encodeString);
            // Request code 88 starts the QR screen, and onActivityResult decides what happens
            // after it returns.
            startActivityForResult(intent2QR, 88);
        }
    }
}
