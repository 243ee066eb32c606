// Stand-in for the device SDK's NET_IN_SET_BYPASSMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_SET_BYPASSMODE implements java.io.Serializable {
    public int[] arrZones = new int[16];
    public int emType;
    public int nZoneNum;
    public byte[] szPwd = new byte[64];
}
