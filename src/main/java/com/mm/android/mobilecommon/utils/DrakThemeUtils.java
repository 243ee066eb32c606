package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

/**
 * The dark theme setting: either follow the system, or the night mode the user chose in the app
 * (Configuration.UI_MODE_NIGHT_YES / UI_MODE_NIGHT_NO), both kept in preferences.
 */
public class DrakThemeUtils {

    private static final String PREFS = "dark_theme";
    private static final String KEY_FOLLOW_SYSTEM = "follow_system";
    private static final String KEY_LOCAL_NIGHT_MODE = "local_night_mode";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True while the context is shown in night mode.
     */
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True when the phone itself is in dark mode, whatever the app chose.
     */
    public static boolean isSystemDarkMode(Context context) {
        return (android.content.res.Resources.getSystem().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightModeFollowingSystem(Context context) {
        return prefs(context).getBoolean(KEY_FOLLOW_SYSTEM, false);
    }

    public static void setNightModeFollowingSystem(Context context, boolean follow) {
        prefs(context).edit().putBoolean(KEY_FOLLOW_SYSTEM, follow).apply();
    }

    /**
     * The night mode chosen in the app: Configuration.UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO
     * (the default).
     */
    public static int getLocalNightMode(Context context) {
        return prefs(context).getInt(KEY_LOCAL_NIGHT_MODE, Configuration.UI_MODE_NIGHT_NO);
    }

    public static void setLocalNightMode(Context context, int nightMode) {
        prefs(context).edit().putInt(KEY_LOCAL_NIGHT_MODE, nightMode).apply();
    }

    public static boolean isLocalDarkMode(Context context) {
        return getLocalNightMode(context) == Configuration.UI_MODE_NIGHT_YES;
    }
}
