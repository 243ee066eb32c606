package com.mm.android.mobilecommon.utils;

import android.content.Context;

/**
 * Heights of the system bars.
 */
public class ScreenUtils {

    /**
     * The status bar height in dp (0 when the system has none).
     */
    public static int getStatusBarHeightDP(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(systemDimen(context, "status_bar_height") / density);
    }

    /**
     * The navigation bar height in px (0 when the system has none).
     */
    public static int getNavBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
