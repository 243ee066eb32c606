/*
 * Reads an int flag by passing an IntegerFlagTask to r_2.a and returns defaultValue whenever that
 * call throws.
 */
package flags;

import android.content.SharedPreferences;

import com.google.android.gms.internal.r_2;

public final class IntegerFlag extends Flag<Integer> {

    public static Integer readInt(SharedPreferences preferences, String flag, Integer defaultValue) {
        try {
            return r_2.a(new IntegerFlagTask(preferences, flag, defaultValue));
        } catch (Exception e) {
            String errorType = String.valueOf(e.getMessage());
            if (errorType.length() != 0) {
                "Flag value not available, returning default: ".concat(errorType);
            }
            return defaultValue;
        }
    }
}
