// Stand-in for the device SDK's NET_IN_GET_BYPASSMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_GET_BYPASSMODE implements java.io.Serializable {
    public int[] arrZones = new int[16];
    public int nZoneNum;
}
