// Stand-in for the device SDK's NET_OUT_GET_REMOTELOWRATEWPAN_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_REMOTELOWRATEWPAN_CAPS implements java.io.Serializable {
    public int nRetChannelCount;
    public LowRateWpanCaps[] stCaps = SdkStructs.filled(LowRateWpanCaps.class, 16);
}
