/*
 * Callable that opens a fixed, app-private SharedPreferences file from its stored Context;
 * PrefsProvider runs it once and caches the result.
 */
package flags;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class PrefsTask implements Callable<SharedPreferences> {
    private Context context;

    PrefsTask(Context context) {
        this.context = context;
    }

    @Override
    public final SharedPreferences call() throws Exception {
        // Every flag reader shares this one file.
        return this.context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }
}
