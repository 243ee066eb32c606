/*
 * Creates one shared SharedPreferences through a PrefsTask run by r_2.a, under a lock on
 * SharedPreferences.class so concurrent first calls build it once. If creation throws, the
 * exception reaches the caller and the next call tries again.
 */
package flags;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.r_2;

public final class PrefsProvider {
    private static SharedPreferences sharedPrefs;

    public static SharedPreferences getPrefs(Context context) throws Exception {
        SharedPreferences sharedPreferences;
        synchronized (SharedPreferences.class) {
            if (sharedPrefs == null) {
                sharedPrefs = r_2.a(new PrefsTask(context));
            }
            sharedPreferences = sharedPrefs;
        }
        return sharedPreferences;
    }
}
