/*
 * Lets the user change a cloud device's password. The old and new passwords are typed in, the new
 * one is checked locally, and then one of two background tasks is started depending on the device
 * platform. Results come back through onModifyPwdResult or onModifyPwdResult2, which share one
 * success path. That path announces the change with a DMSSCommonEvent, logs the device out,
 * re-registers it for P2P login, stores the encrypted password in the per-user DeviceDao and
 * closes the page. A progress dialog covers the time from submission to the callback, and exitPage
 * and onDestroy both hide it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.buss.task.ModifyDevPwdTask;
import com.cloud.buss.task.ModifyPwdTask;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;
import com.mm.android.mobilecommon.widget.PwdStrengthBar;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceModifyPwdActivity extends BaseMvpActivity
        implements ModifyPwdTask.ModifyPwdListener, ModifyDevPwdTask.OnModifyPwdResultListener {
    private PasswordEditTextEasy4Ip oldPwdEdit;
    private PasswordEditTextEasy4Ip newPwdEdit;
    private TextView saveText;
    /**
     * This field is read from the "device" extra before the layout is set. submitModify and both
     * callbacks dereference it.
     */
    private DeviceEntity device;
    private PwdStrengthBar strengthBar;

    /**
     * The base-class setup hooks are left empty. All setup happens in onCreate through
     * readDeviceFromIntent and initViews.
     */
    @Override protected void initData() {

    }

    @Override protected void initLayout() {

    }

    @Override protected void initPresenter() {

    }

    @Override protected void initView() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readDeviceFromIntent();
        setContentView(R.layout.device_module_cloud_device_modify_password);

        this.initViews();
    }

    private void initViews() {
        TextView titleTv = (TextView) findViewById(R.id.title_center);
        titleTv.setText(StringIds.device_force_change_pwd_title);
        ImageView backImage = (ImageView) findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                exitPage();
            }
        });
        saveText = (TextView) findViewById(R.id.title_right_text);
        saveText.setText(getResources().getString(StringIds.common_save));
        saveText.setVisibility(View.VISIBLE);
        // Save starts disabled and dimmed. updateSaveState enables it once both fields hold
        // non-blank text.
        saveText.setEnabled(false);
        saveText.setAlpha(0.5f);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideSoftKeyBoard();
                submitModify();
            }
        });

        oldPwdEdit = (PasswordEditTextEasy4Ip) findViewById(R.id.password_old_text);
        showSoftInputFromWindow(oldPwdEdit);
        // The old password gets one WordInputFilter built from a space. The new password adds a
        // second one with a character-class pattern and a 32-character LengthFilter, so longer
        // input is cut off.
        oldPwdEdit.setFilters(new InputFilter[] { new WordInputFilter(" ") });
        oldPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                updateSaveState();
            }
        });

        newPwdEdit = (PasswordEditTextEasy4Ip) findViewById(R.id.password_new_text);
        newPwdEdit.setFilters(
                new InputFilter[] { new WordInputFilter(" "), new WordInputFilter(
                        "[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                        new InputFilter.LengthFilter(32) });

        strengthBar = (PwdStrengthBar) findViewById(R.id.device_new_pwd_strength);
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // The strength is recomputed on every edit, even though initViews hides the bar at
                // its end.
                strengthBar.updateBar(StringHelper.getPwdStrength(s.toString()));
                updateSaveState();
            }
        });
        strengthBar.setVisibility(View.GONE);
    }

    private void submitModify() {
        int pwdCheck = StringHelper.checkDevPwd(newPwdEdit.getText().toString().trim(),
                newPwdEdit.getText().toString().trim());
        // Three result codes each show their own toast and stop the submission. Any other code
        // lets it continue.
        if (pwdCheck == 60001) {
            showToastInfo(
                    getResources().getString(StringIds.common_msg_pwd_modify_dif_pwd),
                    0);
            return;
        } else if (pwdCheck == 60002) {
            showToastInfo(getResources().getString(StringIds.device_password_rule),
                    0);
            return;
        } else if (pwdCheck == 60003) {
            showToastInfo(getResources().getString(StringIds.common_password_inconformity_rules),
                    0);
            return;
        }

        // The dialog cannot be cancelled. It stays up until a result callback or exitPage hides
        // it.
        showProgressDialog(StringIds.common_msg_wait, false);
        String oldPwd;
        String newPwd;
        LogUtil.d("dkm", "deviceEntity.getDevPlatform():" + device.getDevPlatform());
        // Platform 2 goes through ModifyPwdTask with the serial number and user name. Other
        // platforms use ModifyDevPwdTask, which receives the whole entity and the account login
        // password. Both passwords are trimmed before sending, matching the trim used by
        // updateSaveState.
        if (device.getDevPlatform() == 2) {
            oldPwd = oldPwdEdit.getEditableText().toString().trim();
            newPwd = newPwdEdit.getEditableText().toString().trim();
            ModifyPwdTask task = new ModifyPwdTask(device.getSN(), device.getUserName(), oldPwd,
                    newPwd, this);
            task.execute("");
        } else {
            oldPwd = oldPwdEdit.getEditableText().toString().trim();
            newPwd = newPwdEdit.getEditableText().toString().trim();
            String loginPwd = AppContext.loginInfo().getLoginPassword();
            ModifyDevPwdTask task = new ModifyDevPwdTask(device, oldPwd, newPwd, loginPwd, this);
            task.execute("");
        }
    }

    private void readDeviceFromIntent() {
        this.device = (DeviceEntity) getIntent().getSerializableExtra("device");
    }


    private void dismissProgress() {
        hideProgressDialog();
    }

    private void exitPage() {
        dismissProgress();
        finish();
    }

    protected void updateSaveState() {
        // This is true only when both trimmed texts are non-empty. Whitespace alone in either
        // field keeps Save disabled.
        boolean isSaveEnable =
                oldPwdEdit.getText().toString().trim().length() > 0 && newPwdEdit.getText()
                        .toString()
                        .trim()
                        .length() > 0;
        if (isSaveEnable) {
            saveText.setEnabled(true);
            saveText.setAlpha(1f);
        } else {
            saveText.setEnabled(false);
            saveText.setAlpha(0.5f);
        }
    }

    @Override protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always goes through exitPage so the progress dialog is hidden. Returning true
            // stops the default back handling.
            this.exitPage();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onModifyPwdResult(int result, String modifiedPwdStr) {
        LogUtil.d("hanwell","onModifyPwdResult result:"+result);
        hideProgressDialog();
        // 20000 is success for this callback. 3036 gets the wrong-old-password toast, and any
        // other code gets a generic failure toast. Both failure cases leave the page open for
        // another attempt.
        if (result == 20000) {
            Bundle bundle = new Bundle();
            bundle.putInt("deviceId", device.toDevice().getId());
            // The event carries the plain new password. modifiedPwdStr is replaced by its
            // encrypted form further down, so this bundle must be built first.
            bundle.putString("devPassword", modifiedPwdStr);
            CommonHelper.notifyDMSSCommonEvent(
                    DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);

            showToastInfo(
                    StringIds.common_msg_pwd_modify_success,
                    20000);

            // The device's current session is logged out, then re-added through addP2PDevices with
            // login params built from the account login password.
            LoginModule.instance().logOut(device.toDevice().getId());

            List<DeviceEntity> list = new ArrayList<>();
            list.add(device);
            LoginSAASModule.instance().addP2PDevices(
                    LoginSAASModule.instance().getDeviceLoginParams(list,
                            AppContext.loginInfo().getLoginPassword()));

            // The DAO is opened for the current user's name, so the updated record goes to that
            // user's device store.
            DeviceDao dao = DeviceDao.getInstance(this,
                    AppContext.userInfo().getUsername(3));
            // The stored password is AesEncrypt256 of the new password, with the login password as
            // the first argument. The entity and database keep that result, not the plain text.
            modifiedPwdStr =
                    Easy4IpComponentApi.instance().AesEncrypt256(AppContext.loginInfo().getLoginPassword(),
                            modifiedPwdStr);
            device.setPassWord(modifiedPwdStr);
            dao.updateDevice(device);
            this.exitPage();
        } else if (result == 3036) {
            showToastInfo(StringIds.common_msg_pwd_modify_pwd_error,
                    0);
        } else {
            showToastInfo(StringIds.common_msg_pwd_modify_faild,
                    0);
        }
    }

    @Override
    public void onModifyPwdResult2(int result, String newPwd) {
        hideProgressDialog();
        // This is the same success sequence as onModifyPwdResult, but this callback reports
        // success as 0. It keeps the plain password in newPwd and puts the encrypted one in a
        // separate variable, so the ordering concern above does not apply.
        if(result == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("deviceId", device.toDevice().getId());
            bundle.putString("devPassword", newPwd);
            CommonHelper.notifyDMSSCommonEvent(
                    DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);

            showToastInfo(
                    StringIds.common_msg_pwd_modify_success,
                    20000);

            LoginModule.instance().logOut(device.toDevice().getId());

            List<DeviceEntity> list = new ArrayList<>();
            list.add(device);
            LoginSAASModule.instance().addP2PDevices(
                    LoginSAASModule.instance().getDeviceLoginParams(list,
                            AppContext.loginInfo().getLoginPassword()));

            DeviceDao dao = DeviceDao.getInstance(this,
                    AppContext.userInfo().getUsername(3));
            String newPwdEncrypt =
                    Easy4IpComponentApi.instance().AesEncrypt256(AppContext.loginInfo().getLoginPassword(),
                            newPwd);
            device.setPassWord(newPwdEncrypt);
            dao.updateDevice(device);
            this.exitPage();

        } else if (result == -2147483531 || result == -2147483498 || result == -2147483548) {
            // error codes reported for a wrong old password
            showToastInfo(StringIds.common_msg_pwd_modify_pwd_error,
                    0);
        } else {
            // Any code other than 0 and the three listed above is treated as a generic failure,
            // and the page stays open.
            showToastInfo(StringIds.common_msg_pwd_modify_faild,
                    0);
        }
    }
}
