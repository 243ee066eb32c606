/*
 * Callable returning preferences.getLong for flag with the unboxed defaultValue as fallback, so a
 * null defaultValue makes call throw.
 */
package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class LongFlagTask implements Callable<Long> {
    private SharedPreferences preferences;
    private String flag;
    private Long defaultValue;

    LongFlagTask(SharedPreferences preferences, String flag, Long defaultValue) {
        this.preferences = preferences;
        this.flag = flag;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Long call() throws Exception {
        return preferences.getLong(flag, defaultValue.longValue());
    }
}
