// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through ScadaStatusInfo.stuDevInfo; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ScadaDeviceInfo implements java.io.Serializable {
    public int emDevStatus;
    public byte[] szDeviceID = new byte[64];
    public byte[] szDeviceName = new byte[64];
}
