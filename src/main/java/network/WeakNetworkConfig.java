package network;

import android.content.SharedPreferences;

import com.selnovel.sdk.devops.log.data.LogSettingStore;

/**
 * The weak-network simulation settings of the debug tools, kept with the log console's settings:
 * on or off, the mode (0 no network, 1 timeout, 2 limited speed), the timeout and the request and
 * response speeds. Unset values are off, mode 0 and 0.
 */
public final class WeakNetworkConfig {
    private static final WeakNetworkConfig INSTANCE = new WeakNetworkConfig();

    private WeakNetworkConfig() {
    }

    public static WeakNetworkConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LogSettingStore.getInstance().getPreferences();
    }

    public boolean isEnabled() {
        return prefs().getBoolean("weak_network_enable", false);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("weak_network_enable", enabled).apply();
    }

    public int getMode() {
        return prefs().getInt("weak_network_mode", 0);
    }

    public void setMode(int mode) {
        prefs().edit().putInt("weak_network_mode", mode).apply();
    }

    public long getTimeout() {
        return prefs().getLong("weak_network_timeout", 0);
    }

    public long getRequestSpeed() {
        return prefs().getLong("weak_network_request_speed", 0);
    }

    public long getResponseSpeed() {
        return prefs().getLong("weak_network_response_speed", 0);
    }

    public void setParameters(long timeout, long requestSpeed, long responseSpeed) {
        prefs().edit().putLong("weak_network_timeout", timeout)
                .putLong("weak_network_request_speed", requestSpeed)
                .putLong("weak_network_response_speed", responseSpeed).apply();
    }
}
