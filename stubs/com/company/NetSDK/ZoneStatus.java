// Stand-in for the device SDK's ZoneStatus structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ZoneStatus implements java.io.Serializable {
    public int emStatus;
    public int nIndex;
}
