/*
 * Thin logcat wrappers: each call writes straight to android.util.Log, only while LogHelper's
 * console switch is on. Calls here never reach LogHelper's file output, tag filter or caller
 * suffix.
 */
package com.mm.android.mobilecommon.utils;

import android.util.Log;

/**
 * Short logging calls; a call without a tag logs under {@link #DEFAULT_TAG}. Output follows
 * LogHelper's switch.
 */
public class LogUtil {

    public static final String DEFAULT_TAG = "mobilecommon";

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LogHelper.isConsoleEnabled()) {
            // String.valueOf passes a null message on as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (LogHelper.isConsoleEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (LogHelper.isConsoleEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
