// Stand-in for the device SDK's DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO implements java.io.Serializable {
    public int nMutexFuncTypeNum;
}
