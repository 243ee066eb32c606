package flags;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class StringFlagTask implements Callable<String> {
    private SharedPreferences preferences;
    private String flag;
    private String defaultValue;

    StringFlagTask(SharedPreferences preferences, String flag, String defaultValue) {
        this.preferences = preferences;
        this.flag = flag;
        this.defaultValue = defaultValue;
    }

    @Override
    public final String call() throws Exception {
        // No unboxing here, so a null defaultValue is passed through and returned for a missing
        // key.
        return preferences.getString(flag, defaultValue);
    }
}
