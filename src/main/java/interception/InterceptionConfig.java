package interception;

import com.selnovel.sdk.devops.log.data.LogSettingStore;

/**
 * The debug console's network interception switch ("interception_enable" in its settings, off
 * unless set): while on, DelegateInterceptor takes the calls the logging interceptor sees.
 */
public class InterceptionConfig {
    private static final InterceptionConfig INSTANCE = new InterceptionConfig();

    private InterceptionConfig() {
    }

    public static InterceptionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return LogSettingStore.getInstance().getPreferences().getBoolean("interception_enable", false);
    }
}
