// Stand-in for the device SDK's NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO implements java.io.Serializable {
    public int[] emMode = new int[16];
    public int nModeNum;
}
