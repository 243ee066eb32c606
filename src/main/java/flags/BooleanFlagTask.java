/*
 * Callable returning preferences.getBoolean for flag with the unboxed defaultValue as fallback, so
 * a null defaultValue makes call throw.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class BooleanFlagTask implements Callable<Boolean> {
    private SharedPreferences preferences;
    private String flag;
    private Boolean defaultValue;

    BooleanFlagTask(SharedPreferences preferences, String flag, Boolean defaultValue) {
        this.preferences = preferences;
        this.flag = flag;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Boolean call() throws Exception {
        return preferences.getBoolean(flag, defaultValue.booleanValue());
    }
}
