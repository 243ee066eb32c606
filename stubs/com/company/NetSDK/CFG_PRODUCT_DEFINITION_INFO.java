// Stand-in for the device SDK's CFG_PRODUCT_DEFINITION_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_PRODUCT_DEFINITION_INFO implements java.io.Serializable {
    public int nCoaxialAlarmCount;
}
