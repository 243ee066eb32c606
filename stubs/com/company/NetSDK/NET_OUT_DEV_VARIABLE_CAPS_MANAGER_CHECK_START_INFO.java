// Stand-in for the device SDK's NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO implements java.io.Serializable {
    public DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO[] pstuCheckStartInfo = SdkStructs.filled(DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO.class, 16);
    public NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO() {
            this(16);
        }
    /** Room for {@code maxInfos} entries. */
        public NET_OUT_DEV_VARIABLE_CAPS_MANAGER_CHECK_START_INFO(int maxInfos) {
            pstuCheckStartInfo = SdkStructs.filled(DEV_VARIABLE_CARS_MANAGER_FUN_TYPE_INFO.class, maxInfos);
        }
}
