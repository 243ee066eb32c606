package com.mm.android.mobilecommon.utils;

import android.os.Bundle;

/**
 * Reads where the login screen was opened from, by the "from" extra its openers put in: 5 the
 * push message center, 0 the main screen and its settings after a logout, 3 the cloud storage
 * screen. These are the openers the app provider sends back to the main screen after a login.
 */
public final class ParameterUtils {
    private ParameterUtils() {
    }

    /** Whether the login was asked for by the push message center; its extras go on to the main screen. */
    public static boolean checkIsMessageLogin(Bundle extras) {
        return extras != null && extras.getInt("from", -1) == 5;
    }

    /** Whether the login was asked for from inside the app (main screen, settings, cloud storage), which is entered again. */
    public static boolean checkIsReEntry(Bundle extras) {
        if (extras == null) {
            return false;
        }
        int from = extras.getInt("from", -1);
        return from == 0 || from == 3;
    }
}
