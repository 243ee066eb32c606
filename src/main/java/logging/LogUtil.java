package logging;

import android.util.Log;

/**
 * The talk component's log: one debug line per call.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
