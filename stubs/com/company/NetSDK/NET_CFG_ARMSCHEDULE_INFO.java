// Stand-in for the device SDK's NET_CFG_ARMSCHEDULE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CFG_ARMSCHEDULE_INFO implements java.io.Serializable {
    public SDK_TSECT[][] stuTimeSection = SdkStructs.filled2(SDK_TSECT.class, 8, 6);
}
