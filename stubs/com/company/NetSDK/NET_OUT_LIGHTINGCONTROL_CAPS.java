// Stand-in for the device SDK's NET_OUT_LIGHTINGCONTROL_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_LIGHTINGCONTROL_CAPS implements java.io.Serializable {
    public int[] anLightTypeComplex = new int[16];
    public int[] anModes = new int[16];
    public boolean bSupportModesComplex;
    public int emConfigVersion;
    public int emLightType;
    public int nLightTypeComplexLen;
    public int nModesLen;
    public LightingModesComplex stuModesComplex = new LightingModesComplex();
}
