package common;

import android.app.Activity;
import android.app.AlertDialog;

import com.mm.android.mobilecommon.ActivityTaskManager;

/**
 * The debug tools' notice: a title, a message and a confirm button, shown over the activity in
 * front (none is shown while no activity is).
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
        Activity activity = ActivityTaskManager.getInstance().getTopActivity();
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
