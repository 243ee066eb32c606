/*
 * Shows a device's custom video encryption switch with modify and forget entries, driven by
 * VideoEncryptPresenter through the BundleResultView callbacks. Turning the switch on goes through
 * a risk warning before the presenter is asked to set a SettingPassword; turning it off calls
 * cancelEdit. The presenter shows a shared password dialog through hideBundleDialog, receives the
 * typed password through onPasswordConfirmed, and reports back through the showBundle and
 * setBundle methods, which act only while that dialog is visible. It can also open
 * EncryptionPasswordActivity three ways, and only the request-code-0 route reports back to turn
 * the switch on.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper.PasswordType;
import com.mm.android.devicemodule.devicemanager_base.views.VideoEncryDialogFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.StringHelper;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.AlarmDetailPresenter;
import app.contract.BundleResultView;

import app.device.presenter.VideoEncryptPresenter;

public class VideoEncryptionActivity<T extends AlarmDetailPresenter> extends BaseMvpFragmentActivity<T> implements BundleResultView, View.OnClickListener, VideoEncryDialogFragment.PasswordCallback {
    private ImageView backButton;
    private VideoEncryDialogFragment dialogFragment;
    private LinearLayout encryptionContainer;
    private ImageView encryptionSwitch;
    private LinearLayout forgetButton;
    private LinearLayout modifyButton;

    @Override
    public void onPasswordConfirmed(int type, String password) {
        if (this.dialogFragment != null) {
            this.dialogFragment.hideKeyboard();
        }
        if (AppContext.getAppProvider().getAppType() == 101) {
            ((AlarmDetailPresenter) this.mPresenter).showDeviceNameError(password);
        } else {
            ((AlarmDetailPresenter) this.mPresenter).onDeviceSelected(password);
        }
    }

    @Override
    public void cancel() {
        // dialogFragment is assigned only in hideBundleDialog, so this relies on that having run
        // first.
        this.dialogFragment.dismiss();
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new VideoEncryptPresenter<>(this);
    }

    @Override
    protected void initData() {
        ((AlarmDetailPresenter) this.mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_video_encryption);
    }

    @Override
    protected void initView() {
        this.backButton = (ImageView) findViewById(R.id.title_left_image);
        this.backButton.setBackgroundResource(R.drawable.title_btn_back);
        this.backButton.setOnClickListener(this);
        ImageView refresh = (ImageView) findViewById(R.id.title_right_image);
        // INVISIBLE, so the refresh icon keeps its space in the title bar without showing.
        refresh.setVisibility(View.INVISIBLE);
        refresh.setBackgroundResource(R.drawable.common_nav_refresh_n);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_module_custom_video_encryption);
        this.encryptionContainer = (LinearLayout) findViewById(R.id.device_custom_video_encryption_container);
        this.encryptionSwitch = (ImageView) findViewById(R.id.device_custom_video_switch);
        this.modifyButton = (LinearLayout) findViewById(R.id.device_custom_video_encryption_modify);
        this.forgetButton = (LinearLayout) findViewById(R.id.device_custom_video_encryption_forget);
        this.encryptionSwitch.setOnClickListener(this);
        this.modifyButton.setOnClickListener(this);
        this.forgetButton.setOnClickListener(this);
    }

    @Override
    public void showBundleResult(boolean result, String message) {
        if (isFinishing()) {
            return;
        }
        if (this.dialogFragment != null && this.dialogFragment.isVisible()) {
            if (result) {
                ((AlarmDetailPresenter) this.mPresenter).onTimeSelected(message);
                return;
            }
            this.dialogFragment.clearPassword();
            hideProgressDialog();
            toast(StringIds.login_psw_error);
        }
    }

    @Override
    public void showBundleError(String error) {
        if (isFinishing()) {
            return;
        }
        if (this.dialogFragment != null && this.dialogFragment.isVisible()) {
            this.dialogFragment.clearPassword();
            toast(error);
        }
    }

    @Override
    public void showBundleTip(String tip) {
    }

    @Override
    public void setBundleEnabled(boolean modeEnable) {
        this.encryptionSwitch.setSelected(modeEnable);
        // GONE rather than INVISIBLE, so the container takes no space while encryption is off.
        this.encryptionContainer.setVisibility(modeEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBundleChecked(boolean isCheckPass) {
        if (!isCheckPass && this.dialogFragment != null && this.dialogFragment.isVisible()) {
            this.dialogFragment.clearPassword();
            this.dialogFragment.dismiss();
        }
    }

    @Override
    public void showBundleDetail(Bundle bundle) {
        Intent intent = new Intent(this, EncryptionPasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showBundleAdded(Bundle bundle) {
        Intent intent = new Intent(this, EncryptionPasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showBundleUpdated(Bundle bundle) {
        Intent intent = new Intent(this, EncryptionPasswordActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void hideBundleDialog() {
        if (this.dialogFragment == null) {
            this.dialogFragment = new VideoEncryDialogFragment(this);
            this.dialogFragment.setCancelable(false);
        }
        if (!this.dialogFragment.isAdded() && !this.dialogFragment.isVisible() && !this.dialogFragment.isRemoving()) {
            this.dialogFragment.show(getSupportFragmentManager(), this.dialogFragment.getClass().getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the launch from showBundleUpdated uses code 0; any other result leaves the switch
        // unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setBundleEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.device_custom_video_switch) {
            // Selected means encryption is on, so a tap asks the presenter to turn it off;
            // otherwise the user must accept the risk warning first.
            if (this.encryptionSwitch.isSelected()) {
                ((AlarmDetailPresenter) this.mPresenter).cancelEdit();
            } else {
                showRiskWarningDialog();
            }
        } else if (id == R.id.device_custom_video_encryption_modify) {
            ((AlarmDetailPresenter) this.mPresenter).saveAlarmDetail();
        } else if (id == R.id.device_custom_video_encryption_forget) {
            showForgetPasswordDialog();
        } else if (id == R.id.title_left_image) {
            finish();
        }
    }

    private void showRiskWarningDialog() {
        // The dialog can't be dismissed by back or outside touch. Open asks the presenter to set a
        // new password of type SettingPassword with a null second argument; Cancel does nothing.
        new CommonAlertDialog.Builder(this).setMessage(StringIds.device_manager_encryption_risk_tip_content).setCancelable(false).setPositiveButton(StringIds.common_button_open, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                ((AlarmDetailPresenter) VideoEncryptionActivity.this.mPresenter).setAlarmRange(PasswordType.SettingPassword.name(), null);
            }
        }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
            }
        }).show();
    }

    private void showForgetPasswordDialog() {
        String message;
        UniUserInfo info = AppContext.getUserProvider().getUserInfo();
        if (info != null) {
            // Shows the masked email when the user has one, otherwise the masked phone. Without
            // user info the same string is used with no format arguments.
            message = getString(StringIds.custom_send_code_to_mail_tip, new Object[]{!TextUtils.isEmpty(info.getEmail()) ? StringHelper.getSecretEmail(info.getEmail()) : StringHelper.getSecretPhone(info.getPhone())});
        } else {
            message = getString(StringIds.custom_send_code_to_mail_tip);
        }
        // Confirm asks the presenter to start the forgotten-password flow through loadAlarmDetail;
        // Cancel only closes the dialog.
        new CommonAlertDialogWithTitle.Builder(this).setTile(StringIds.custom_modify_video_encryption_passwrd).setMessage(message).setPositiveButton(StringIds.common_confirm, new CommonAlertDialogWithTitle.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                ((AlarmDetailPresenter) VideoEncryptionActivity.this.mPresenter).loadAlarmDetail();
            }
        }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialogWithTitle.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialogWithTitle dialog, int which) {
            }
        }).setCancelable(false).show();
    }
}
