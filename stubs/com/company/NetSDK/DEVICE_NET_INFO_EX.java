// Stand-in for the device SDK's DEVICE_NET_INFO_EX structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class DEVICE_NET_INFO_EX implements java.io.Serializable {
    public byte byInitStatus;
    public byte byPwdResetWay;
    public byte[] szDetailType = new byte[64];
    public byte[] szDeviceType = new byte[64];
    public byte[] szIP = new byte[64];
    public byte[] szMac = new byte[64];
    public byte[] szSerialNo = new byte[64];
}
