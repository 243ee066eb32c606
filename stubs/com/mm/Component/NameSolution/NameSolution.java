// Stand-in for the P2P relay component (vendor native library, not available): the calls the app
// makes. It keeps the relay settings it is given in memory.
package com.mm.Component.NameSolution;

import java.util.HashMap;
import java.util.Map;

/** The relay component; one per process. */
public class NameSolution {
    private static final NameSolution INSTANCE = new NameSolution();

    /** Relay info by type, as the app last set it. */
    private final Map<String, String> relayInfo = new HashMap<>();

    public static NameSolution instance() {
        return INSTANCE;
    }

    /** Forgets the relay policies chosen so far. */
    public synchronized void resetAllPolicy() {
        relayInfo.clear();
    }

    public synchronized void setTcpRelayInfo(String type, String info) {
        relayInfo.put(type, info);
    }
}
