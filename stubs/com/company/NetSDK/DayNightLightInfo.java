// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through CFG_LIGHTING_V2_INFO.anDNLightInfo; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class DayNightLightInfo implements java.io.Serializable {
    public LightInfo[] anLightInfo = SdkStructs.filled(LightInfo.class, 16);
    public int nLightInfoLen;
}
