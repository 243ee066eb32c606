// Stand-in for the device SDK's NET_IN_GET_REMOTELOWRATEWPAN_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_GET_REMOTELOWRATEWPAN_CAPS implements java.io.Serializable {
    public int nChannelCount;
    public int[] stChannels = new int[16];
}
