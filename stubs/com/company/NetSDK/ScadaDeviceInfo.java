// Stand-in for the device SDK's ScadaDeviceInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ScadaDeviceInfo implements java.io.Serializable {
    public int emDevStatus;
    public byte[] szDeviceID = new byte[64];
    public byte[] szDeviceName = new byte[64];
}
