package common;

import android.app.Activity;
import android.app.AlertDialog;

import com.mm.android.mobilecommon.verifylogin.utils.Utils;

/**
 * The debug tools' notice: a title, a message and a confirm button, shown over the newest activity
 * that the app's registry (Utils) has seen created, started or resumed; none is shown while there
 * is none or it is finishing.
 */
public final class TipDialog {

    /** Called when the notice is confirmed. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private TipDialog() {
    }

    public static void show(String title, String message) {
        show(title, message, null);
    }

    /** A usage hint, shown as a notice. */
    public static void showHint(String title, String message) {
        show(title, message, null);
    }

    public static void show(String title, String message, OnConfirmListener listener) {
        Activity activity = Utils.getTopActivityInstance();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
