// Stand-in for the device SDK's CFG_NETAPP_WLAN structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_NETAPP_WLAN implements java.io.Serializable {
    public CFG_WLAN_INFO[] stuWlanInfo = SdkStructs.filled(CFG_WLAN_INFO.class, 16);
}
