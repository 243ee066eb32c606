// Stand-in for the device SDK's CFG_WLAN_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_WLAN_INFO implements java.io.Serializable {
    public boolean bConnectEnable;
    public boolean bEnable;
    public boolean bKeyFlag;
    public boolean bLinkEnable;
    public int nEncryption;
    public int nKeyID;
    public byte[][] szKeys = new byte[8][64];
    public byte[] szSSID = new byte[64];
    public byte[] szWlanName = new byte[64];
}
