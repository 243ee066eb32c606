package com.mm.android.mobilecommon.verifylogin.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the app is showing its night (dark) resources.
 */
public class NightModeUtils {

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
