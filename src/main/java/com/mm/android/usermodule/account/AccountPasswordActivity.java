/*
 * Shows the account-and-security settings screen: a password-change entry, a cloud-decode
 * permission switch kept in step with the account provider, a fingerprint-login switch stored in
 * preferences under "fpSwitchStatus", and a login-history entry. onCreate sets the handler and
 * restrictedMode before initView and initData, because both depend on them. A tap on the
 * fingerprint switch records the requested state in fingerSwitchOn. Switching on runs
 * identification through fingerprintCallback, while switching off goes to FingerAuthHelper
 * password verification and is completed by FingerAuthEvent codes in onMessageEvent. Decode switch
 * changes swap the switch for a spinner until the provider's reply arrives.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.account.FingerAuthEvent;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.lang.ref.WeakReference;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import provider.AppContext;

import app.account2.AccountManager;
import com.mm.android.mobilecommon.verifylogin.utils.IAccountManager;

import fingerauth.FingerAuthHelper;

public class AccountPasswordActivity extends BaseFragmentActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    /**
     * Created in onCreate before initView, because the fingerprint-guide path in initView starts
     * identification, and that posts a delayed message to this handler.
     */
    private WeakActivityHandler handler;
    private CommonTitle title;
    private RelativeLayout modifyPasswordLayout;
    private UniUserInfo userInfo;
    private TextView fingerSwitch;
    private TextView decodeSwitch;
    /**
     * Last cloud-decode state confirmed by a provider reply; it is set by the initial load and by
     * successful updates.
     */
    private boolean encryptPermission;
    private FingerprintIdentify fingerprintIdentify;
    /**
     * Copy of the string written to preferences; initData treats only "open" as enabled.
     */
    private String fpSwitchStatus = "close";
    private RelativeLayout historyLoginRecordLayout;
    private LinearLayout allowLcDecodeLayout;
    private TextView allowLcDecodeText;
    private ProgressBar progressBar;
    private LinearLayout fingerLoginLayout;

    /**
     * True when the app type is 1. It hides the decode and login-history rows and skips loading
     * the encrypt permission.
     */
    boolean restrictedMode = false;
    /**
     * Requested fingerprint state that has not been committed yet. It is set by a switch tap or by
     * the guide path, and is read by startFingerprintAuth and saveFingerprintStatus.
     */
    boolean fingerSwitchOn = false;

    /**
     * Holds the activity weakly so a pending delayed message does not keep a closed screen
     * reachable. Any message, whatever its what code, calls onFingerprintTimeout while the
     * activity is still referenced.
     */
    private static class WeakActivityHandler extends Handler {
        WeakReference<AccountPasswordActivity> activityRef;

        public WeakActivityHandler(AccountPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccountPasswordActivity activity = activityRef.get();
            if (activity != null) {
                activity.onFingerprintTimeout();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages stops the delayed fingerprint dialog from opening after
        // destroy, and cancelIdentify stops the running identification.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
        super.onDestroy();
    }

    /**
     * Runs when the handler's delayed message arrives, TIMEOUT_INTERVAL ms after identification
     * starts, and opens the FingerAuthHelper fingerprint dialog over this screen.
     */
    public void onFingerprintTimeout() {
        FingerAuthHelper.showFingerprintDialog(this);
    }

    /**
     * Only onSucceed changes state, by committing fingerSwitchOn to preferences and to the switch.
     * A mismatch, a failure or a device lockout only shows a toast, so the switch keeps its
     * previous selection.
     */
    private BaseFingerprint.IdentifyListener fingerprintCallback = new BaseFingerprint.IdentifyListener() {
        @Override
        public void onSucceed() {
            saveFingerprintStatus();
            toast(StringRes2.user_account_safe_fingerprint_login_open_success);
        }

        @Override
        public void onNotMatch(int availableTimes) {
            toast(StringRes2.user_account_safe_fingerprint_try_again);
        }

        @Override
        public void onFailed(boolean isDeviceLocked) {
            toast(StringRes2.user_account_safe_fingerprint_verify_failed);
        }

        @Override
        public void onStartFailedByDeviceLocked() {
            toast(StringRes2.user_account_safe_fingerprint_verify_failed);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_modify_password) {
            goToUpdatePassword();
        } else if (v.getId() == R.id.decode_switch) {
            AppContext.getStatisticsProvider().onEvent(this, "mine_settings_allow_cloud_decode", "mine_settings_allow_cloud_decode");
            // A selected switch means the permission is on. Turning it off needs confirmation in a
            // dialog, while turning it on sends the update at once.
            if (decodeSwitch.isSelected()) {
                showCloseDecodeDialog();
            } else {
                updateEncryptPermission(true);
            }

        } else if (v.getId() == R.id.finger_switch) {
            // The requested state is the opposite of the current selection. The switch itself
            // flips only when saveFingerprintStatus runs after success.
            fingerSwitchOn = !fingerSwitch.isSelected();
            startFingerprintAuth();
        } else if (v.getId() == R.id.setting_history_login_record) {
            AppContext.getAppProvider().goLoginRecord(this);
        }
    }

    @Override
    public void onCommonTitleClick(int index) {
        switch (index) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_activity_setting_modify_password);

        // User info is read only on a fresh launch. When it is null the screen finishes before the
        // handler and views are set up, so the later methods can rely on both existing.
        if (savedInstanceState == null) {
            userInfo = AppContext.getAccountProvider().getUserInfo();
        }
        if (userInfo == null) {
            finish();
            return;
        }
        handler = new WeakActivityHandler(this);
        // Must be known before initView and initData, since both branch on it.
        restrictedMode = AppContext.getAppProvider().getAppType() == 1 ;
        initView();
        initData();

    }

    /**
     * Hides the switch behind the spinner and asks the provider for the state. A reply with what 1
     * and arg1 0 carries a Boolean in obj; any other reply becomes an error toast mapped from
     * arg1. The isFinishing check drops replies that arrive after the screen has closed.
     */
    private void loadEncryptPermission() {
        showPermissionLoading();
        AppContext.getAccountProvider().getEncryptPermisson(new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                showContent();
                if (msg.what == 1 && msg.arg1 == 0) {
                    Boolean encrypt = (Boolean) msg.obj;
                    decodeSwitch.setSelected(encrypt);
                    encryptPermission = encrypt;
                } else {
                    String errorMsg = UniBusinessErrorTip.getErrorTip(msg.arg1, AccountPasswordActivity.this);
                    toast(errorMsg);
                }
            }
        });
    }

    private void initData() {
        // Third-party accounts get a disabled password row and decode switch, and their permission
        // is never loaded. The fingerprint setup below runs for every account type.
        if (AccountManager.getInstance().getAccountType() == IAccountManager.AccountType.Third) {
            modifyPasswordLayout.setEnabled(false);
            modifyPasswordLayout.setOnClickListener(null);
            decodeSwitch.setEnabled(false);
            allowLcDecodeText.setEnabled(false);
        } else {
            modifyPasswordLayout.setEnabled(true);
            modifyPasswordLayout.setOnClickListener(this);
            if (!restrictedMode) {
                loadEncryptPermission();
            }
        }

        // The guide path in initView may already have created the identifier, and in that case it
        // is reused here.
        if (fingerprintIdentify == null) {
            fingerprintIdentify = new FingerprintIdentify(getApplicationContext());
        }
        fingerLoginLayout.setVisibility(fingerprintIdentify.isHardwareEnable() ? View.VISIBLE : View.GONE);
        fingerSwitch.setOnClickListener(this);
        // Any stored value other than "open", such as "close" or "false", shows the switch as off.
        fingerSwitch.setSelected(PreferencesHelper.getInstance(this).getString("fpSwitchStatus").equals("open"));
    }

    private void initView() {
        // Arriving from the fingerprint guide starts enabling right away, before any view is
        // found. This works because startFingerprintAuth only uses the identifier, the handler and
        // toasts.
        if (getIntent().getBooleanExtra("FROM_FINGER_GUIDE", false)) {
            enableFingerprintLogin();
        }

        modifyPasswordLayout = findViewById(R.id.setting_modify_password);

        title = findViewById(R.id.title);
        title.initView(R.drawable.user_module_title_back, 0, StringRes2.user_account_safe_account_and_security);
        title.setOnTitleClickListener(this);

        decodeSwitch = findViewById(R.id.decode_switch);
        allowLcDecodeLayout = findViewById(R.id.setting_allow_lc_decode);

        fingerSwitch = findViewById(R.id.finger_switch);
        progressBar = findViewById(R.id.decode_pb);
        allowLcDecodeText = findViewById(R.id.tv_allow_lc_decode);
        historyLoginRecordLayout = findViewById(R.id.setting_history_login_record);
        fingerLoginLayout = findViewById(R.id.setting_allow_finger_login);
        // In restricted mode the rows are hidden and never get a click listener, so neither the
        // decode update nor the login record can start from them.
        if (restrictedMode) {
            allowLcDecodeLayout.setVisibility(View.GONE);
            historyLoginRecordLayout.setVisibility(View.GONE);
        } else {
            decodeSwitch.setOnClickListener(this);
            historyLoginRecordLayout.setOnClickListener(this);
        }
    }

    /**
     * The confirm button logs a statistics event and then sends the disable request. Cancel does
     * nothing, so the switch stays selected.
     */
    private void showCloseDecodeDialog() {
        new LCAlertDialog.Builder(this).setTitle(StringRes2.user_account_safe_determine_the_closure)
                .setCancelButton(StringRes2.common_button_cancel, null)
                .setConfirmButton(StringRes2.common_button_close, new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        try {
                            AppContext.getStatisticsProvider().onEvent(AccountPasswordActivity.this,
                                    "I05_common_close_cloud_decode", "I05_common_close_cloud_decode");
                            updateEncryptPermission(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).create().show(getSupportFragmentManager(), null);
    }

    private void enableFingerprintLogin() {
        fingerSwitchOn = true;
        startFingerprintAuth();
    }

    /**
     * Counterpart of showPermissionLoading. Each provider reply calls it before checking the
     * result, so the switch comes back on success and on failure alike.
     */
    private void showContent() {
        decodeSwitch.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void goToUpdatePassword() {
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        intent.putExtra("password", "123456");
        goToActivity(intent);
    }

    /**
     * FP_STOP_AUTH cancels a running identification. FP_FORBIT_FP commits the pending
     * fingerSwitchOn through saveFingerprintStatus. FP_ACT_PWD_ERROR_DIALOG_CLOSE_BACK forces the
     * switch off and stores "false", which initData later reads as off because it is not "open".
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof FingerAuthEvent) {
            String msg = event.getCode();
            if (FingerAuthEvent.FP_STOP_AUTH.equals(msg)) {
                if (fingerprintIdentify != null) {
                    fingerprintIdentify.cancelIdentify();
                }
            } else if (FingerAuthEvent.FP_FORBIT_FP.equals(msg)) {
                saveFingerprintStatus();
                toast(StringRes2.user_account_safe_fingerprint_login_close_success);
            } else if (FingerAuthEvent.FP_ACT_PWD_ERROR_DIALOG_CLOSE_BACK.equals(msg)) {
                fingerSwitch.setSelected(false);
                fpSwitchStatus = "false";
                PreferencesHelper.getInstance(this).set("fpSwitchStatus", fpSwitchStatus);
                toast(StringRes2.user_account_safe_fingerprint_verify_failed);
            }
        }
    }

    /**
     * Maps fingerSwitchOn to "open" or "close", stores it and mirrors it on the switch, so the
     * preference and the UI agree after each commit.
     */
    private void saveFingerprintStatus() {
        if (fingerSwitchOn) {
            fpSwitchStatus = "open";
        } else {
            fpSwitchStatus = "close";
        }
        PreferencesHelper.getInstance(this).set("fpSwitchStatus", fpSwitchStatus);
        fingerSwitch.setSelected(fingerSwitchOn);
    }

    /**
     * The switch moves only when the reply has what 1, arg1 0 and obj true. An obj of false leaves
     * the switch and encryptPermission unchanged, with no toast.
     */
    private void updateEncryptPermission(final boolean enable) {
        showPermissionLoading();
        AppContext.getAccountProvider().setEncryptPermisson(enable, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                showContent();
                if (msg.what == 1 && msg.arg1 == 0) {
                    boolean success = (boolean) msg.obj;
                    if (success) {
                        encryptPermission = enable;
                        decodeSwitch.setSelected(encryptPermission);
                    }
                } else {
                    String errorMsg = UniBusinessErrorTip.getErrorTip(msg.arg1, AccountPasswordActivity.this);
                    toast(errorMsg);
                }
            }
        });
    }

    private void showPermissionLoading() {
        decodeSwitch.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Delay in milliseconds for the timeout message: with 200, the fingerprint dialog opens 0.2 s
     * after startIdentify is called.
     */
    private static final int TIMEOUT_INTERVAL = 200;
    /**
     * The what code of the timeout message; handleMessage does not check it.
     */
    private static final int FLAG_TIMEOUT = 1000;

    /**
     * Builds a new identifier on every call. Turning on needs fingerprint hardware and an enrolled
     * fingerprint; without either, a toast explains and nothing starts. Turning off skips the
     * sensor and opens password verification with the "FORBIT_FINGERPRINT" code.
     */
    private void startFingerprintAuth() {
        fingerprintIdentify = new FingerprintIdentify(getApplicationContext());

        if (fingerSwitchOn) {
            if (fingerprintIdentify.isHardwareEnable()) {
                if (!fingerprintIdentify.isRegisteredFingerprint()) {
                    toast(StringRes2.user_touch_login_please_turn_on_touch_id_in_system_settings);
                    return;
                } else {
                    fingerprintIdentify.startIdentify(5, fingerprintCallback);
                    handler.sendEmptyMessageDelayed(FLAG_TIMEOUT, TIMEOUT_INTERVAL);
                }
            } else {
                toast(StringRes2.user_fingerprint_not_support_fingerprint);
            }
        } else {
            // switching off asks for verification first
            FingerAuthHelper.startPasswordVerify(this, "FORBIT_FINGERPRINT");
        }
    }
}
