// Stand-in for the device SDK's DayNightLightInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class DayNightLightInfo implements java.io.Serializable {
    public LightInfo[] anLightInfo = SdkStructs.filled(LightInfo.class, 16);
    public int nLightInfoLen;
}
