/*
 * Callable returning preferences.getInt for flag with the unboxed defaultValue as fallback, so a
 * null defaultValue makes call throw.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class IntegerFlagTask implements Callable<Integer> {
    private SharedPreferences preferences;
    private String flag;
    private Integer defaultValue;

    IntegerFlagTask(SharedPreferences preferences, String flag, Integer defaultValue) {
        this.preferences = preferences;
        this.flag = flag;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Integer call() throws Exception {
        return preferences.getInt(flag, defaultValue.intValue());
    }
}
