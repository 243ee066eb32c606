// Stand-in for the device SDK's NET_OUT_LIGHTING_MIX_SOLUTION_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_LIGHTING_MIX_SOLUTION_CAPS implements java.io.Serializable {
    public boolean bSupport;
    public int[] emMode = new int[16];
    public int nRetModeNum;
}
