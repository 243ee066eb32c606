// Stand-in for the device SDK's NET_OUT_CHECK_CLOUD_UPGRADER structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_CHECK_CLOUD_UPGRADER implements java.io.Serializable {
    public int emState;
    public byte[] szAttention = new byte[64];
    public byte[] szNewVersion = new byte[64];
    public byte[] szOldVersion = new byte[64];
}
