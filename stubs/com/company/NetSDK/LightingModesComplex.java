// Stand-in for the device SDK's LightingModesComplex structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class LightingModesComplex implements java.io.Serializable {
    public int[] anInfraredLight = new int[16];
    public int[] anWhiteLight = new int[16];
    public int[] emAIMixLight = new int[16];
    public int nAIMixLight;
    public int nInfraredLightLen;
    public int nWhiteLightLen;
}
