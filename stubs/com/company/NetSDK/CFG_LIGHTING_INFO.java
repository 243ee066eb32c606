// Stand-in for the device SDK's CFG_LIGHTING_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_LIGHTING_INFO implements java.io.Serializable {
    public int nLightingDetailNum;
    public LightingDetail[] stuLightingDetail = SdkStructs.filled(LightingDetail.class, 16);
}
