/*
 * Lets the user change a device's password. It loads the device from the intent's deviceId,
 * enables the save button only while both fields hold non-blank text, and on save checks the new
 * password locally before handing the old and new values to PasswordModifyManager. The manager
 * reports back through onModifyResult, and this activity is that listener from onResume until
 * onDestroy clears it. A success stores the new password, sends it to other parts of the app, logs
 * the device out and closes the screen. A failure leaves the screen open with a toast.
 */
package com.mm.android.phone.remoteconfig;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;
import com.mm.android.mobilecommon.widget.PwdStrengthBar;

import password.PasswordModifyManager;
import app.playback.datasource.PlaybackDataSourceImpl;
import app.common.util.ActivityHelper;
import app.common.util.ErrorMessages;

public class ModifyPasswordActivity extends BaseActivity implements PasswordModifyManager.PasswordModifyListener {

    private ImageView       saveButton;
    private int             deviceId;
    private Device          device;
    /**
     * This handler is created with the activity, which happens on the main thread, so runnables
     * posted to it run on that thread's looper.
     */
    private Handler         handler = new Handler();
    private PasswordEditTextEasy4Ip        oldPasswordText;
    private PasswordEditTextEasy4Ip        newPasswordText;
    private PwdStrengthBar  pwdStrengthBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the layout, so the device is loaded first. With no deviceId extra
        // the id is -1, and a device that is not found stays null, which submitPassword turns into
        // an error dialog that closes the screen.
        initData();
        setContentView(R.layout.modify_password);
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnect");
    }

    private void loadDevice(int deviceId) {
        device = DeviceManager.instance().getDeviceByID(deviceId);
    }

    private void hideProgress() {
        hindProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // This clears the listener set in onResume. It is not cleared on pause, so the activity
        // stays registered while it is in the background.
        PasswordModifyManager.getInstance().setListener(null);
        hideProgress();
        super.onDestroy();
    }

    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.title_center);
        tv.setText(R.string.remote_type_account_pwd_modify);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        saveButton = (ImageView) findViewById(R.id.title_right_image);
        saveButton.setBackgroundResource(R.drawable.title_save_btn);
        saveButton.setVisibility(View.VISIBLE);
        // The save button starts disabled and dimmed, and updateSaveButtonState turns it on once
        // both fields hold text.
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
        oldPasswordText = (PasswordEditTextEasy4Ip) findViewById(R.id.password_old_text);
        // Both fields get the same WordInputFilter, and every edit of either field re-runs
        // updateSaveButtonState.
        oldPasswordText.setFilters(new InputFilter[]{new WordInputFilter(" ")});
        oldPasswordText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });

        newPasswordText = (PasswordEditTextEasy4Ip) findViewById(R.id.password_new_text);
        newPasswordText.setFilters(new InputFilter[]{new WordInputFilter(" ")});
        pwdStrengthBar = (PwdStrengthBar) findViewById(R.id.device_new_pwd_strength);
        newPasswordText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The strength level from StringUtility is redrawn on every change, before the
                // save button's state is checked again.
                int level = StringUtility.getPwdStrength(s.toString());
                pwdStrengthBar.updateBar(level);
                updateSaveButtonState();
            }
        });

        // The strength bar is visible only while the new-password field has focus, and it is
        // hidden at start below.
        newPasswordText.setOnFocusChangeEXListener(new PasswordEditTextEasy4Ip.OnFocusChangeEXListener() {
            @Override
            public void onFocusChangeEX(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwdStrengthBar.setVisibility(View.VISIBLE);

                } else {
                    pwdStrengthBar.setVisibility(View.GONE);
                }
            }
        });
        pwdStrengthBar.setVisibility(View.GONE);
    }

    private void submitPassword() {

        // Both values are trimmed, so leading or trailing spaces are never part of the password
        // that is sent.
        String newPassWord = newPasswordText.getText().toString().trim();
        int errorId = StringUtility.checkDevPwd(newPassWord, newPasswordText.getText().toString().trim());
        // Each of these three check results maps to one toast message and stops the submit. Any
        // other result lets the request go ahead.
        if (errorId == 60001) {
            showToast(getResources().getString(R.string.common_msg_pwd_modify_dif_pwd), Toast.LENGTH_SHORT);
            return;
        } else if (errorId == 60002) {
            showToast(getResources().getString(R.string.device_password_rule), Toast.LENGTH_SHORT);
            return;
        } else if (errorId == 60003) {
            showToast(getResources().getString(R.string.device_password_rule_length), Toast.LENGTH_SHORT);
            return;
        }

        // Any progress dialog still showing is dismissed before a new one may be shown.
        hideProgress();
        // A device that could not be loaded gets a dialog whose confirm button closes the screen,
        // since there is no device to send the request to.
        if (device == null) {
            showErrorDialog(R.string.common_msg_connect_timeout, true);
        } else {
            // The wait dialog stays up until onModifyResult hides it.
            showProgressDialog(R.string.common_msg_wait, false);
            PasswordModifyManager.getInstance().modifyPassword(device, oldPasswordText.getText().toString().trim(), newPassWord);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitActivity, so a visible progress dialog is dismissed before the
        // screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clearPasswordFields() {
        // The clearing is posted to the handler rather than done inline, so the fields are cleared
        // on the handler's thread whichever thread delivers the result.
        handler.post(new Runnable() {

            @Override
            public void run() {
                oldPasswordText.setText("");
                newPasswordText.setText("");
            }
        });
    }

    @Override
    public void onModifyResult(int resultCode) {
        // The progress dialog is hidden first, for every result code.
        hindProgressDialog();
        if (resultCode == 0) {
            // Order matters here. The new password is set on the cached device and saved before
            // the bundle is built from it, so the event and the playback store both get the typed
            // value.
            device.setPassWord(newPasswordText.getText().toString().trim());
            DeviceManager.instance().updateDevice(device);
            // The event carries the typed password: the reload below reads a cloud device from
            // the account's table, which still holds the old one until it is kept below.
            Bundle bundle = new Bundle();
            bundle.putInt("deviceId", device.getId());
            bundle.putString("devPassword", device.getPassWord());
            loadDevice(deviceId);
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
            // The event's listener that keeps the password is an open live view's: with none open it is kept here.
            new PlaybackDataSourceImpl().updateDevicePassword(deviceId, bundle.getString("devPassword"));
            clearPasswordFields();
            // After the event and the storage updates, the device's login is ended by its id, and
            // then the screen closes.
            LoginModule.instance().logOut(device.getId());
            showToast(R.string.common_msg_pwd_modify_success, 20000);
            finish();
        } else if (resultCode == -2147483623) {
            // user lacks the right to modify the password
            showToast(getString(R.string.common_msg_no_permission) + "," + ErrorMessages.errorCodeToMessage(resultCode, this), Toast.LENGTH_SHORT);
        } else {
            // Any other nonzero code is turned into text by ErrorMessages. The fields keep their
            // contents, so the user can send again.
            showToast(ErrorMessages.errorCodeToMessage(resultCode, this), Toast.LENGTH_SHORT);
        }
    }

    private void showErrorDialog(int messageId, boolean finishAfterDismiss) {
        // runOnUiThread lets this be called from any thread, and on the UI thread the task runs at
        // once.
        runOnUiThread(new ErrorDialogTask(this, messageId, finishAfterDismiss));
    }

    /**
     * This method is package-private, which lets DialogButtonListener call it to close the screen
     * after a confirm.
     */
    void exitActivity() {
        hideProgress();
        this.finish();
    }

    private void initData() {
        ActivityHelper.setup(this);
        deviceId = getIntent().getIntExtra("deviceId", -1);
        loadDevice(deviceId);
    }

    @Override
    protected void onResume() {
        // The listener is registered before super.onResume, on every resume. onDestroy is the only
        // place it is cleared.
        PasswordModifyManager.getInstance().setListener(this);
        super.onResume();
    }

    /**
     * Trimmed lengths are checked, so a field holding only spaces counts as empty. For example,
     * old "abc" and new "  " leave save disabled at half alpha.
     */
    protected void updateSaveButtonState() {
        String oldStr = oldPasswordText.getText().toString().trim();
        String newStr = newPasswordText.getText().toString().trim();
        if (oldStr.length() > 0 && newStr.length() > 0) {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1.0f);
        } else {
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.5f);
        }
    }

}
