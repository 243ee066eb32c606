package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

/**
 * Questions about the phone and its system.
 */
public class OSHelper {

    /**
     * Smallest screen width from which the app runs in pad mode.
     */
    private static final int PAD_MIN_WIDTH_DP = 600;

    /**
     * True on a phone-sized screen with Lollipop or later, except Android O (8.0); only there
     * are shared-element transitions used.
     */
    public static boolean isNotPadModeAndSDKGteLollipopAndNotO() {
        boolean pad = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= PAD_MIN_WIDTH_DP;
        return !pad && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O;
    }

    public static boolean isScreenAutoRotate(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * True on phones running EMUI (made by HUAWEI).
     */
    public static boolean isEMUI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True on the HUAWEI GRA-TL00, whose status bar overlaps the content.
     */
    public static boolean isHUAWEIGRATL00() {
        return "GRA-TL00".equalsIgnoreCase(Build.MODEL);
    }
}
