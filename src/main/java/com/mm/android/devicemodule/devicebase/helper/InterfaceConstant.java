package com.mm.android.devicemodule.devicebase.helper;

/**
 * Words the device module sends to the cloud interfaces by name.
 */
public class InterfaceConstant {

    /** What a Wi-Fi change asks the device to do with the network; sent as the name. */
    public enum DeviceWifiLink {
        connect
    }
}
