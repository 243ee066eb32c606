// Stand-in for the device SDK's CFG_IVS_LETRACK_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_IVS_LETRACK_INFO implements java.io.Serializable {
    public boolean bRuleEnable;
    public CFG_TIME_SECTION[][] stuTimeSection = SdkStructs.filled2(CFG_TIME_SECTION.class, 8, 6);
}
