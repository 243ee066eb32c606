package com.cloud.buss.ability;

import java.util.HashMap;

/**
 * Starts the channel ability tasks; one instance for the process.
 */
public class DeviceAbilityTaskServer {

    private static final DeviceAbilityTaskServer INSTANCE = new DeviceAbilityTaskServer();

    private DeviceAbilityTaskServer() {
    }

    public static DeviceAbilityTaskServer instance() {
        return INSTANCE;
    }

    /**
     * Switches the given abilities of each channel of device sn on or off; the outcome goes to
     * the listener on the main thread.
     */
    public void setChannelListAblityStatus(SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener listener,
            String sn, HashMap<Integer, HashMap<String, Boolean>> map) {
        new SetChannelListAbilityStatusTask(listener, sn, map).execute();
    }
}
