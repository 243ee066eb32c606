// Stand-in for the device SDK's CFG_RECORD_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_RECORD_INFO implements java.io.Serializable {
    public CFG_TIME_SECTION[][] stuTimeSection = SdkStructs.filled2(CFG_TIME_SECTION.class, 8, 6);
}
