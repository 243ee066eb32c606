package com.mm.android.mobilecommon.mm.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * State of device adds in progress: the logins being added right now, and whether the add uses
 * the safe login mode.
 */
public class DeviceAddInfoCache {
    private static final DeviceAddInfoCache INSTANCE = new DeviceAddInfoCache();
    private final Map<String, Boolean> adding = new HashMap<>();
    private boolean isToUseSafeMode;

    public static DeviceAddInfoCache newInstance() {
        return INSTANCE;
    }

    public synchronized void setDevicAddInfo(String loginName, boolean adding) {
        this.adding.put(loginName, adding);
    }

    /** Whether the login of that name (the new device's id, or a serial add's serial) is an add's. */
    public synchronized boolean getDeviceAddInfo(String loginName) {
        return Boolean.TRUE.equals(adding.get(loginName));
    }

    public synchronized void removeDeviceAddInfo(String loginName) {
        adding.remove(loginName);
    }

    public synchronized boolean getIsToUseSafeMode() {
        return isToUseSafeMode;
    }

    public synchronized void setIsToUseSafeMode(boolean isToUseSafeMode) {
        this.isToUseSafeMode = isToUseSafeMode;
    }
}
