package policy;

import java.util.HashMap;
import java.util.Map;

/**
 * The P2P connection strategy the device SDK reports for each device (by serial number).
 */
public final class PolicyManager {

    private static final PolicyManager INSTANCE = new PolicyManager();

    private final Map<String, Integer> policies = new HashMap<>();

    private PolicyManager() {
    }

    public static PolicyManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the strategy reported for the device; a later report replaces it. */
    public synchronized void setPolicy(String sn, int strategy) {
        policies.put(sn, strategy);
    }
}
