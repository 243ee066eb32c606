package logger;

import com.selnovel.sdk.devops.log.data.LogSettingStore;

/**
 * The debug log console's logger. init() is called before each line is written; the first call
 * loads the console's settings store, later calls do nothing.
 */
public class Logger {
    private static volatile boolean initialized;

    public static void init() {
        if (!initialized) {
            synchronized (Logger.class) {
                if (!initialized) {
                    LogSettingStore.getInstance();
                    initialized = true;
                }
            }
        }
    }
}
