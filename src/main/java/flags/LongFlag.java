/*
 * Reads a long flag by passing a LongFlagTask to r_2.a and returns defaultValue whenever that call
 * throws.
 */
package flags;

import android.content.SharedPreferences;

import com.google.android.gms.internal.r_2;

public final class LongFlag extends Flag<Long> {

    public static Long readLong(SharedPreferences preferences, String flag, Long defaultValue) {
        try {
            return r_2.a(new LongFlagTask(preferences, flag, defaultValue));
        } catch (Exception e) {
            String errorType = String.valueOf(e.getMessage());
            if (errorType.length() != 0) {
                "Flag value not available, returning default: ".concat(errorType);
            }
            return defaultValue;
        }
    }
}
