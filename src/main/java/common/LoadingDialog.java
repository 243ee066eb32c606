package common;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The debug tools' wait indicator: one progress dialog per activity, shown until dismissed for
 * that activity.
 */
public final class LoadingDialog {
    private static final Map<Activity, ProgressDialog> DIALOGS = new WeakHashMap<>();

    private LoadingDialog() {
    }

    public static void show(Activity activity) {
        showMessage(activity, "加载中...", false);
    }

    public static void showMessage(Activity activity, String message, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            DIALOGS.put(activity, dialog);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        ProgressDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
