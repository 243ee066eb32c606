// Stand-in for the device SDK's NET_IN_SET_ALARMMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_SET_ALARMMODE implements java.io.Serializable {
    public int[] arrAreas = new int[16];
    public int emArmType;
    public int nAreaNum;
    public byte[] szPwd = new byte[64];
}
