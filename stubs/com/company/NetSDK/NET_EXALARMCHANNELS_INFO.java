// Stand-in for the device SDK's NET_EXALARMCHANNELS_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_EXALARMCHANNELS_INFO implements java.io.Serializable {
    public int nExTelriLorNum;
}
