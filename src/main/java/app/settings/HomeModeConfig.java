package app.settings;

import android.content.Context;

import provider.AppContext;

/**
 * Which cloud the app works with: the account state checks of sharing go to that cloud.
 */
public final class HomeModeConfig {
    private HomeModeConfig() {
    }

    /** The cloud address (host:port) of the server mode the app runs in. */
    public static String getHomeModes(Context context) {
        return AppContext.getAppProvider().getConfigValue(AppContext.getAppProvider().getAppType());
    }
}
