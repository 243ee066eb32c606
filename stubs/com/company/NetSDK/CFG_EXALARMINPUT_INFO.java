// Stand-in for the device SDK's CFG_EXALARMINPUT_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_EXALARMINPUT_INFO implements java.io.Serializable {
    public CFG_ALARMIN_INFO stuAlarmIn = new CFG_ALARMIN_INFO();
}
