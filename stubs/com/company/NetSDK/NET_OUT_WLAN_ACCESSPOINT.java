// Stand-in for the device SDK's NET_OUT_WLAN_ACCESSPOINT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_WLAN_ACCESSPOINT implements java.io.Serializable {
    public int nCount;
    public NET_WLAN_ACCESSPOINT_INFO[] stuInfo = SdkStructs.filled(NET_WLAN_ACCESSPOINT_INFO.class, 16);
}
