package common;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The debug tools' wait indicator: one progress dialog per activity, shown until dismissed for
 * that activity.
 */
public final class LoadingDialog {
    /** The dialog is held weakly: it holds its activity, and a strong value would keep the key. */
    private static final Map<Activity, WeakReference<ProgressDialog>> DIALOGS = new WeakHashMap<>();

    private LoadingDialog() {
    }

    public static void show(Activity activity) {
        showMessage(activity, "加载中...", false);
    }

    public static void showMessage(Activity activity, String message, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        WeakReference<ProgressDialog> ref = DIALOGS.get(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        WeakReference<ProgressDialog> ref = DIALOGS.remove(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
