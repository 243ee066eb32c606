// Stand-in for the device SDK's NET_OUT_GET_ALARMMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_ALARMMODE implements java.io.Serializable {
    public int nArmModeRet;
    public ArmModeInfo[] stuArmMode = SdkStructs.filled(ArmModeInfo.class, 16);
}
