// Stand-in for the device SDK's NET_AREA_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_AREA_INFO implements java.io.Serializable {
    public int[] arrZones = new int[16];
    public int nZoneRet;
}
