/*
 * Shows the signed-in user's avatar and masked account, runs a fingerprint check, and routes the
 * outcome through dialogs and event-bus messages. onCreate reads the switch preference, binds
 * views, loads the user and starts identification. The library callback opens success or error
 * dialogs, and the events sent when those dialogs close come back to onMessageEvent, which picks
 * the exit. Each start also posts a delayed handler message that opens the prompt dialog, and the
 * identify object is cancelled before it is replaced and again in onDestroy.
 */
package com.mm.android.usermodule.fingerPrint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.account.FingerAuthEvent;
import com.mm.android.mobilecommon.utils.ImageLoadConfig;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.lang.ref.WeakReference;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import dialog.FingerprintDialogHelper;

import com.mm.android.mobilecommon.utils.PreferencesHelper;
import provider.AppContext;

/**
 * @Description: 指纹登录
 */
public class LoginFingerprintActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Code for the delayed prompt message; ActivityHandler does not read the code, so any message
     * it receives opens the prompt.
     */
    private final int messageWhat = 1000;
    private ActivityHandler handler;
    private UniUserInfo userInfo;
    private TextView fingerprintView;
    private TextView usePwdLoginView;
    private TextView accountView;
    private ImageView headImage;
    private FingerprintIdentify fingerprintIdentify;

    /**
     * Read once in onCreate. It selects between the two exits in onClick and onMessageEvent.
     */
    private boolean pwdLoginEnabled = false;

    /**
     * A single listener instance, passed to every FingerprintIdentify built by
     * startFingerprintAuth.
     */
    private BaseFingerprint.IdentifyListener authCallback = new BaseFingerprint.IdentifyListener() {
        @Override
        public void onSucceed() {
            FingerprintDialogHelper.showSuccessDialog(LoginFingerprintActivity.this);
        }

        @Override
        public void onNotMatch(int i) {
            // The error dialog appears only when the count equals 5, the same value passed to
            // startIdentify() when authentication starts.
            if (5 == i) {
                FingerprintDialogHelper.showErrorDialog(LoginFingerprintActivity.this, " AUTHENTICATION FAILED");
            }
        }

        @Override
        public void onFailed(boolean b) {//发生错误
            toast(com.mm.android.DMSSVDP.R.string.user_authentication_failed);
            fingerprintIdentify.cancelIdentify();
        }

        @Override
        public void onStartFailedByDeviceLocked() {//多次尝试失败后被锁定
            // Shows the same lockout text that the FP_LG_ERROR_DIALOG_CLOSE_BACK branch shows.
            FingerprintDialogHelper.showErrorDialog(LoginFingerprintActivity.this, "UP_TO_MAXIXUM_WRONG_TIMES");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fingerprint);
        // Entry mode 1 (the fingerprint login switched on) decides both exits. When it holds, the password link logs out and opens
        // login, and success opens home. Otherwise success returns RESULT_OK to the caller.
        pwdLoginEnabled = "open".equals(PreferencesHelper.getInstance(this).getString("fpSwitchStatus"));
        handler = new ActivityHandler(this);
        initView();
        loadUserInfo();
        startFingerprintAuth();
    }

    private void loadUserInfo() {
        // When no user info is returned, the avatar and account views keep their layout defaults.
        userInfo = AppContext.getUserService().getUserInfo();
        if (userInfo != null) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        ImageLoader.getInstance().displayImage(userInfo.getHeadIconUrl(), headImage, ImageLoadConfig.getfHeadImgOptions());
        // The first non-empty field wins, in the order phone, email, WeChat name, Facebook name.
        // For example, an empty phone and a set email give the masked email, and all four empty
        // leave the text empty.
        String secretAccount = "";
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            secretAccount = StringHelper.getSecretPhone(userInfo.getPhone());
        } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
            secretAccount = StringHelper.getSecretEmail(userInfo.getEmail());
        } else if (!TextUtils.isEmpty(userInfo.getWeixinName())) {
            secretAccount = userInfo.getWeixinName();
        } else if (!TextUtils.isEmpty(userInfo.getFacebookName())) {
            secretAccount = userInfo.getFacebookName();
        }
        accountView.setText(secretAccount);
    }

    private void initView() {
        fingerprintView = (TextView) findViewById(R.id.iv_fingerprint);
        usePwdLoginView = (TextView) findViewById(R.id.use_pwd_login);
        accountView = (TextView) findViewById(R.id.user_account);
        headImage = (ImageView) findViewById(R.id.head_img);

        usePwdLoginView.setOnClickListener(this);
        fingerprintView.setOnClickListener(this);
    }

    /**
     * Static, holding only a weak reference, so a pending delayed message does not keep a finished
     * activity reachable; the message is dropped when the reference is cleared.
     */
    private static class ActivityHandler extends Handler {

        WeakReference<LoginFingerprintActivity> activityRef;

        public ActivityHandler(LoginFingerprintActivity activity) {
            activityRef = new WeakReference<LoginFingerprintActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginFingerprintActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAuthTimeout();
            }
        }
    }

    /**
     * Runs from the handler 200 ms after identification starts, not after any sensor timeout.
     */
    public void onAuthTimeout() {
        FingerprintDialogHelper.showAuthDialog(LoginFingerprintActivity.this);
    }


    public void startFingerprintAuth() {
        // Cancels the previous identification so that a tap on the fingerprint view restarts it
        // rather than leaving two running on the same listener.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
        fingerprintIdentify = new FingerprintIdentify(this.getApplicationContext());
        // Checks run in order: hardware, then enrolled fingerprints, then enabled. If the last
        // check fails, nothing is shown and no prompt is posted.
        if (!fingerprintIdentify.isHardwareEnable()) {
            toast(StringRes2.user_fingerprint_not_support_fingerprint);
        } else {
            if (!fingerprintIdentify.isRegisteredFingerprint()) {
                toast(StringRes2.user_touch_login_please_turn_on_touch_id_in_system_settings);
            } else {
                if (fingerprintIdentify.isFingerprintEnable()) {
                    fingerprintIdentify.startIdentify(5, authCallback);
                    // The prompt dialog is posted after identification has started, so a match or
                    // mismatch can arrive before it appears.
                    handler.sendEmptyMessageDelayed(messageWhat, 200);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit, including the setResult path, closes 200 ms later through a post on
        // fingerprintView.
        fingerprintView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginFingerprintActivity.super.finish();
            }
        }, 200);
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.iv_fingerprint) {
            // Ignores rapid repeat taps, so a double tap does not rebuild the identify object
            // twice.
            if (UIUtils.isFastDoubleClick()) return;
            startFingerprintAuth();
        } else if (id == R.id.use_pwd_login) {
            // When the switch is off, the link only closes the screen. No result is set, so the
            // caller gets the default cancelled result.
            if (pwdLoginEnabled) {
                AppContext.getUserService().clearLoginState();
                AppContext.getAppService().showLoginPage(this);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back so the screen can only be left through the link or an auth outcome. Other
        // keys return false without calling super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor and drops the pending prompt message so that no dialog opens after
        // destruction.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof FingerAuthEvent) {
            String eventCode = event.getCode();
            // Same exit as the password link in onClick.
            if (FingerAuthEvent.FP_TO_LOGIN_ACTIVITY.equals(eventCode)) {
                if (pwdLoginEnabled) {
                    AppContext.getUserService().clearLoginState();
                    AppContext.getAppService().showLoginPage(this);
                }
                finish();
            } else if (FingerAuthEvent.FP_LG_SUCCESS_DIALOG_CLOSE_BACK.equals(eventCode)) {
                // With the switch on, hands an empty bundle to the app service and does not finish
                // here; with it off, returns RESULT_OK through the delayed finish.
                if (pwdLoginEnabled) {
                    AppContext.getAppService().handleIntent(this, new Bundle());
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (FingerAuthEvent.FP_LG_ERROR_DIALOG_CLOSE_BACK.equals(eventCode)) {
                // Closing the error dialog opens the lockout error dialog.
                FingerprintDialogHelper.showErrorDialog(LoginFingerprintActivity.this, "UP_TO_MAXIXUM_WRONG_TIMES");
            } else if (FingerAuthEvent.FP_STOP_AUTH.equals(eventCode)) {
                // A stop request is ignored when no identify object exists.
                if (fingerprintIdentify == null) {
                    return;
                }
                fingerprintIdentify.cancelIdentify();
            }
        }
    }
}
