// Stand-in for the device SDK's NET_IN_LIGHTING_MIX_SOLUTION_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_LIGHTING_MIX_SOLUTION_CAPS implements java.io.Serializable {
    public int nChannel;
}
