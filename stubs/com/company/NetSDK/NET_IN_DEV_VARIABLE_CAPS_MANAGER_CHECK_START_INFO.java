// Stand-in for the device SDK's NET_IN_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO implements java.io.Serializable {
    public int emFuncType;
    public int nChannel;
    public int nPtzPresetNum;
    public Object pFuncTypeInfo;
}
