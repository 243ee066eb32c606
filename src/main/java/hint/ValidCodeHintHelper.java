package hint;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.dialog.LCAlertDialog;

import app.resources2.StringRes2;

/**
 * Tells the user that the cloud refused a verification code request because too many were asked
 * for from this address (business error 2026).
 */
public final class ValidCodeHintHelper {
    private ValidCodeHintHelper() {
    }

    /**
     * Shows the hint as a dialog, tagged with the key.
     *
     * @param key "GetValidCodeToPhone" or "GetValidCodeToEmail": where the code was to go
     */
    public static void showHint(FragmentActivity activity, String key) {
        if (activity == null) {
            return;
        }
        new LCAlertDialog.Builder(activity)
                .setTitle(StringRes2.common_alert_hint)
                .setMessage(StringRes2.mobile_common_bec_request_frequency_limit_of_ip)
                .setConfirmButton(StringRes2.common_button_confirm, null)
                .create().show(activity.getSupportFragmentManager(), key);
    }
}
