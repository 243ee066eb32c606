// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through CFG_LIGHTING_INFO.stuLightingDetail; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class LightingDetail implements java.io.Serializable {
    public int emMode;
}
