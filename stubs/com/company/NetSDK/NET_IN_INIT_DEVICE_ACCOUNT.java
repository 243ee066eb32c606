// Stand-in for the device SDK's NET_IN_INIT_DEVICE_ACCOUNT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCOUNT implements java.io.Serializable {
    public byte byInitStatus;
    public byte byPwdResetWay;
    public byte[] szCellPhone = new byte[64];
    public byte[] szMac = new byte[64];
    public byte[] szMail = new byte[64];
    public byte[] szPwd = new byte[64];
    public byte[] szUserName = new byte[64];
}
