// Stand-in for the device SDK's CFG_CAP_LOWRATEWPAN structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_CAP_LOWRATEWPAN implements java.io.Serializable {
    public int n433GatewayCount;
}
