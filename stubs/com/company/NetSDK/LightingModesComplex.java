// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_OUT_LIGHTINGCONTROL_CAPS.stuModesComplex; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class LightingModesComplex implements java.io.Serializable {
    public int[] anInfraredLight = new int[16];
    public int[] anWhiteLight = new int[16];
    public int[] emAIMixLight = new int[16];
    public int nAIMixLight;
    public int nInfraredLightLen;
    public int nWhiteLightLen;
}
