// Stand-in for the device SDK's CFG_LIGHTING_V2_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_LIGHTING_V2_INFO implements java.io.Serializable {
    public DayNightLightInfo[] anDNLightInfo = SdkStructs.filled(DayNightLightInfo.class, 16);
    public int nChannel;
    public int nDNLightInfoNum;
}
