// Stand-in for the device SDK's NET_CFG_DISABLE_LINKAGE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CFG_DISABLE_LINKAGE implements java.io.Serializable {
    public boolean bEnable;
}
