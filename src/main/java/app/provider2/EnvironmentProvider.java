package app.provider2;

import android.text.TextUtils;

/**
 * The cloud environment the app talks to: the host ChildHostManager puts in place (a child host,
 * or the app provider's default host again after logout). DCloud is on once a host is set.
 */
public class EnvironmentProvider {
    private String environmentHost = "";

    public void setEnvironmentHost(String host) {
        environmentHost = host == null ? "" : host;
    }

    public boolean isDCloudEnabled() {
        return !TextUtils.isEmpty(environmentHost);
    }

    /** Whether the app talks to the released cloud; this build knows no other environment. */
    public boolean isOnline() {
        return true;
    }

    public boolean isTest() {
        return false;
    }

    public boolean isTest3() {
        return false;
    }

    public boolean isConvertSg() {
        return false;
    }

    public boolean isDev() {
        return false;
    }

    public boolean isE2E() {
        return false;
    }

    /** Whether the P2P service is the released one. */
    public boolean isP2pOnline() {
        return isOnline();
    }

    /** {host, server mode}: the host set last and 101 (DCloud) or 100 (standard). */
    public String[] getEnvironment() {
        return new String[]{environmentHost, isDCloudEnabled() ? "101" : "100"};
    }
}
