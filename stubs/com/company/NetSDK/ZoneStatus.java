// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_AREA_STATUS.stuZoneStatus; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ZoneStatus implements java.io.Serializable {
    public int emStatus;
    public int nIndex;
}
