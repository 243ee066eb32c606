// Stand-in for the device SDK's NET_WIRELESS_DEVICE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_WIRELESS_DEVICE_INFO implements java.io.Serializable {
    public int emOnlineState;
    public int emPowerState;
    public byte[] szSerialNumber = new byte[64];
}
