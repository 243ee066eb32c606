// Stand-in for the device SDK's NET_AREA_STATUS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_AREA_STATUS implements java.io.Serializable {
    public int nArea;
    public int nZoneRet;
    public ZoneStatus[] stuZoneStatus = SdkStructs.filled(ZoneStatus.class, 16);
}
