// Stand-in for the device SDK's NET_OUT_GET_CLOUD_UPGRADER_STATE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_CLOUD_UPGRADER_STATE implements java.io.Serializable {
    public int emState;
    public int nProgress;
}
