package com.mm.android.devicemodule.devicebase.helper;

/**
 * Names the device module shares: which part of the device list a query asks for, and the
 * summer time modes a device reports (compared by name, ignoring case).
 */
public class DeviceConstantHelper {

    /**
     * Part of the device list: local_* are the devices added by address, cloud_* the devices on
     * the account, all_* both; common are cameras and recorders, door the door stations (only_door
     * without the access controllers), arc the alarm hubs.
     */
    public enum DeviceType {
        all,
        all_alarm,
        all_common,
        all_door,
        all_only_door,
        common_with_door,
        local_common,
        local_door,
        local_door_access,
        local_telrilor,
        local_wired_alarm,
        cloud,
        cloud_common,
        cloud_door,
        cloud_only_door,
        cloud_arc
    }

    public enum SummerTimeMode {
        none,
        day,
        week
    }
}
