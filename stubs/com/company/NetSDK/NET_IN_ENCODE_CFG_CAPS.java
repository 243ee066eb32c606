// Stand-in for the device SDK's NET_IN_ENCODE_CFG_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_ENCODE_CFG_CAPS implements java.io.Serializable {
    public int nChannelId;
    public int nStreamType;
    public byte[] pchEncodeJson = new byte[64];
}
