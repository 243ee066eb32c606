// Stand-in for the device SDK's NET_OUT_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_DEV_VARIABLE_CAPS_MANAGER_GET_FUNC_TYPE_LIST_INFO implements java.io.Serializable {
    public int[] emFuncTypeList = new int[16];
}
