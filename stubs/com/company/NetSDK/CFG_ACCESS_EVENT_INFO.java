// Stand-in for the device SDK's CFG_ACCESS_EVENT_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_ACCESS_EVENT_INFO implements java.io.Serializable {
    public int emState;
    public int nUnlockHoldInterval;
}
