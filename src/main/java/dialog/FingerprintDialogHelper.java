package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.eventbus.event.account.FingerAuthEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialogs of the fingerprint login (LoginFingerprintActivity). Each tells its outcome as a
 * FingerAuthEvent: the sensor prompt stops the identification or turns to the password login, the
 * success dialog hands on to the screen after the login, the error dialog turns to the password
 * login.
 */
public final class FingerprintDialogHelper {

    private FingerprintDialogHelper() {
    }

    /** Asks for a finger on the sensor while the identification runs. */
    public static void showAuthDialog(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.user_touch_login_please_verify_touch_id)
                .setCancelable(false)
                .setPositiveButton(R.string.user_touch_login_login_using_pwd, (dialog, which) -> {
                    post(FingerAuthEvent.FP_STOP_AUTH);
                    post(FingerAuthEvent.FP_TO_LOGIN_ACTIVITY);
                })
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> post(FingerAuthEvent.FP_STOP_AUTH))
                .show();
    }

    /** The finger matched. */
    public static void showSuccessDialog(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.user_account_safe_fingerprint_login_open_success)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> post(FingerAuthEvent.FP_LG_SUCCESS_DIALOG_CLOSE_BACK))
                .show();
    }

    /** The identification failed (reason: why, for the log); the user logs in with the password. */
    public static void showErrorDialog(Activity activity, String reason) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.user_touch_login_please_login_using_pwd_for_too_many_failed_attempts)
                .setCancelable(false)
                .setPositiveButton(R.string.user_touch_login_login_using_pwd, (dialog, which) -> post(FingerAuthEvent.FP_TO_LOGIN_ACTIVITY))
                .show();
    }

    private static void post(String code) {
        EventBus.getDefault().post(new FingerAuthEvent(code));
    }
}
