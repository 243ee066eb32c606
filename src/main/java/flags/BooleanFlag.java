/*
 * Reads a boolean flag by passing a BooleanFlagTask to r_2.a and returns defaultValue whenever
 * that call throws.
 */
package flags;

import android.content.SharedPreferences;

import com.google.android.gms.internal.r_2;

public final class BooleanFlag extends Flag<Boolean> {

    public static Boolean readBoolean(SharedPreferences preferences, String flag, Boolean defaultValue) {
        try {
            return r_2.a(new BooleanFlagTask(preferences, flag, defaultValue));
        } catch (Exception error) {
            String errorType = String.valueOf(error.getMessage());
            if (errorType.length() != 0) {
                "Flag value not available, returning default: ".concat(errorType);
            }
            return defaultValue;
        }
    }
}
