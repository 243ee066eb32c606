// Stand-in for the device SDK's NET_OUT_GETLENSINFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GETLENSINFO implements java.io.Serializable {
    public int emLensType;
}
