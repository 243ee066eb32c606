/*
 * Shows centered toasts built from a custom layout. showText keeps one shared toast in a static
 * field: each call cancels the previous one and builds a new one, so rapid messages replace each
 * other rather than queue. showCustomText instead builds an untracked toast each time. The long,
 * short and string-resource variants all route through showText, which reposts itself to the main
 * looper when called from another thread.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;

public class ToastUtils {
    /**
     * Last toast built by showText; only touched on the main thread because of the repost.
     */
    private static Toast mToast = null;

    /**
     * Builds a fresh toast that is not tracked, so it can stack with others.
     */
    public static void showCustomText(Context context, String text) {
        // Unlike showText it does not repost, so the caller must be on a thread with a Looper,
        // normally the main thread.
        if (!TextUtils.isEmpty(text)) {
            Toast toast = new Toast(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.toast_tip_layout, null);
            TextView toastText = (TextView)layout.findViewById(R.id.toast_text);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toastText.setText(text);
            toast.show();
        }

    }

    public static void showLongText(Context context, String text) {
        showText(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortText(Context context, @StringRes int resId) {
        showText(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Null or empty text is ignored. The
     * application context is used so the static field never holds an activity.
     */
    public static void showText(Context context, String text, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The lambda re-enters showText on the main thread, where the checks below run with
            // the same arguments.
            new Handler(Looper.getMainLooper()).post(() -> showText(context, text, duration));
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView;
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                View layout = ((LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_tip_layout, null);
                textView = (TextView)layout.findViewById(R.id.toast_text);
                mToast.setView(layout);
            } else {
                // Cancelling first hides a still-visible message at once; both branches then build
                // a new toast, so the old view is never reused.
                mToast.cancel();
                mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                View layout = ((LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_tip_layout, null);
                textView = (TextView)layout.findViewById(R.id.toast_text);
                mToast.setView(layout);
            }

            mToast.setGravity(Gravity.CENTER, 0, 0);
            // Overrides the LENGTH_SHORT passed to makeText.
            mToast.setDuration(duration);
            textView.setText(text);
            // Calls from other threads are reposted to the main thread above, so the toast is
            // built and shown there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mToast.show();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    mToast.show();
                });
            }
        }

    }
}
