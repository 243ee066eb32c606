// Stand-in for the device SDK's CFG_CAP_ALARM_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_CAP_ALARM_INFO implements java.io.Serializable {
    public boolean bFlashLight;
}
