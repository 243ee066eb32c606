// Stand-in for the device SDK's EncodeFormatCaps structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class EncodeFormatCaps implements java.io.Serializable {
    public int dwEncodeModeMask;
    public int nFPSMax;
    public int nMaxBitRateOptions;
    public int nMinBitRateOptions;
    public int[] nResolutionFPSMax = new int[16];
}
