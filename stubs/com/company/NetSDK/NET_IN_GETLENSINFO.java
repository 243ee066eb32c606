// Stand-in for the device SDK's NET_IN_GETLENSINFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_GETLENSINFO implements java.io.Serializable {
    public int nChannel;
}
