package fingerauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.eventbus.event.account.FingerAuthEvent;
import com.mm.android.mobilecommon.utils.MD5Helper;

import org.greenrobot.eventbus.EventBus;

import app.account2.AccountManager;

/**
 * The dialogs of the fingerprint switch (AccountPasswordActivity), telling their outcome as a
 * FingerAuthEvent: the sensor prompt while a finger is identified, and the account password that
 * turning the fingerprint login off asks for.
 */
public final class FingerAuthHelper {

    private FingerAuthHelper() {
    }

    /** Asks for a finger on the sensor; cancel stops the identification. */
    public static void showFingerprintDialog(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.user_touch_login_please_verify_touch_id)
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> post(FingerAuthEvent.FP_STOP_AUTH))
                .show();
    }

    /**
     * Asks for the account password (action: what it is asked for). The password the account
     * signed in with (kept as its MD5) lets the action go on (FP_FORBIT_FP); another one is refused
     * (FP_ACT_PWD_ERROR_DIALOG_CLOSE_BACK).
     */
    public static void startPasswordVerify(Activity activity, String action) {
        if (activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.user_account_safe_do_you_close_fingerprint_login)
                .setView(input)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> {
                    String typed = MD5Helper.encodeToLowerCase(input.getText().toString());
                    boolean right = typed != null && typed.equals(AccountManager.getInstance().getAccountPassword());
                    post(right ? FingerAuthEvent.FP_FORBIT_FP : FingerAuthEvent.FP_ACT_PWD_ERROR_DIALOG_CLOSE_BACK);
                })
                .show();
    }

    private static void post(String code) {
        EventBus.getDefault().post(new FingerAuthEvent(code));
    }
}
