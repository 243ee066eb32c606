// Stand-in for the device SDK's NET_OUT_GET_BYPASSMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_BYPASSMODE implements java.io.Serializable {
    public int[] arrModes = new int[16];
    public int nZoneRet;
}
