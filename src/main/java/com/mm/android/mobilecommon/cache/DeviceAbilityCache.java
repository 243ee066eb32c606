package com.mm.android.mobilecommon.cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Abilities a device was found to have during this run, by device id, so the device is not asked
 * again.
 */
public class DeviceAbilityCache {
    private static final DeviceAbilityCache INSTANCE = new DeviceAbilityCache();
    private final Map<Integer, Set<String>> abilities = new HashMap<>();

    public static DeviceAbilityCache newInstance() {
        return INSTANCE;
    }

    public synchronized void setAbility(int deviceId, String ability) {
        Set<String> set = abilities.get(deviceId);
        if (set == null) {
            set = new HashSet<>();
            abilities.put(deviceId, set);
        }
        set.add(ability);
    }

    public synchronized boolean hasAbility(int deviceId, String ability) {
        Set<String> set = abilities.get(deviceId);
        return set != null && set.contains(ability);
    }
}
