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
        // Mode 0 is Context.MODE_PRIVATE; every flag reader shares this one file.
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
