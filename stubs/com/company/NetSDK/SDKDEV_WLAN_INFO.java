// Stand-in for the device SDK's SDKDEV_WLAN_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDKDEV_WLAN_INFO implements java.io.Serializable {
    public int byConnectedFlag;
    public int nEncryption;
    public byte[][] szKeys = new byte[8][64];
    public byte[] szSSID = new byte[64];
    public byte[] szWPAKeys = new byte[64];
}
