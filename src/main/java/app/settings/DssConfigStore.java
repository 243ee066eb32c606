/*
 * Static helpers over two private SharedPreferences files, one holding a home-mode list string,
 * the other a set-time long.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class DssConfigStore {

    private static final String DATA_MODE_KEY = "home_mode_list";
    private static final String DSS_KEY_SET_TIME = "setTime";

    public static String getHomeModeList(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("HOME_LIST_MODE", Context.MODE_PRIVATE);
        // When nothing is stored the key name itself is returned, so callers get "home_mode_list"
        // rather than null.
        return prefs.getString(DATA_MODE_KEY, DATA_MODE_KEY);
    }

    public static void saveSetTime(Context context, long time) {
        final SharedPreferences.Editor edit = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE).edit();
        edit.putLong(DSS_KEY_SET_TIME, time);
        // commit writes synchronously, and its boolean result is ignored here.
        edit.commit();
    }


    public static long readSetTime(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // -1 comes back when no time has been saved.
        return prefs.getLong(DSS_KEY_SET_TIME, -1);
    }
}
