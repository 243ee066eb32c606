// Stand-in for the device SDK's NET_WLAN_ACCESSPOINT_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_WLAN_ACCESSPOINT_INFO implements java.io.Serializable {
    public int nAuthMode;
    public int nEncrAlgr;
    public byte[] szSSID = new byte[36];
}
