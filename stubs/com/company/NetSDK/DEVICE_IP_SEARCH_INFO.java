// Stand-in for the device SDK's DEVICE_IP_SEARCH_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class DEVICE_IP_SEARCH_INFO implements java.io.Serializable {
    public int nIpNum;
    public byte[] szIP = new byte[64];
}
