// Stand-in for the device SDK's NET_IN_WLAN_ACCESSPOINT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_WLAN_ACCESSPOINT implements java.io.Serializable {
    public byte[] szSSID = new byte[64];
}
