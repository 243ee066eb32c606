package com.mm.android.mobilecommon.mm.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether a device is reached through the TCP relay, by device key, for this run.
 */
public class TcpRelayCache {
    private static final TcpRelayCache INSTANCE = new TcpRelayCache();
    private final Map<String, Boolean> relays = new HashMap<>();

    public static TcpRelayCache newInstance() {
        return INSTANCE;
    }

    /** False for a device never marked. */
    public synchronized boolean getTcpRelayInfoByDeviceId(String key) {
        Boolean relay = relays.get(key);
        return relay != null && relay;
    }

    /** Forgets every choice, e.g. when the relay strategy (country) changes. */
    public synchronized void clearTcpRelayInfo() {
        relays.clear();
    }
}
