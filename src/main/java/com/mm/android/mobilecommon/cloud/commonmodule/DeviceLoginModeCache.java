package com.mm.android.mobilecommon.cloud.commonmodule;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The login mode of each device (LoginModule.LOGIN_*), by device id (cloud devices: row id plus
 * 1000000), kept in memory over the device_login_mode table: a mode not cached yet is read from
 * the table.
 */
public class DeviceLoginModeCache {
    private static final DeviceLoginModeCache INSTANCE = new DeviceLoginModeCache();
    private final Map<Long, Integer> modes = new HashMap<>();

    public static DeviceLoginModeCache newInstance() {
        return INSTANCE;
    }

    public synchronized void add(long deviceId, int mode) {
        modes.put(deviceId, mode);
    }

    public synchronized void change(long deviceId, int mode) {
        modes.put(deviceId, mode);
    }

    public synchronized int get(long deviceId) {
        Integer mode = modes.get(deviceId);
        if (mode == null) {
            mode = DeviceManager.instance().checkDeviceLoginMode(deviceId);
            modes.put(deviceId, mode);
        }
        return mode;
    }
}
