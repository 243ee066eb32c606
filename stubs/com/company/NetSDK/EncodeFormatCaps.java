// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_OUT_ENCODE_CFG_CAPS.stuExtraFormatCaps, NET_OUT_ENCODE_CFG_CAPS.stuMainFormatCaps; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class EncodeFormatCaps implements java.io.Serializable {
    public int dwEncodeModeMask;
    public int nFPSMax;
    public int nMaxBitRateOptions;
    public int nMinBitRateOptions;
    public int[] nResolutionFPSMax = new int[16];
}
