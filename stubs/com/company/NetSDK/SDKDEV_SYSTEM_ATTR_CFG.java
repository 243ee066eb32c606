// Stand-in for the device SDK's SDKDEV_SYSTEM_ATTR_CFG structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDKDEV_SYSTEM_ATTR_CFG implements java.io.Serializable {
    public int byVideoStandard;
}
