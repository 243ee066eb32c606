// Stand-in for the device SDK's LightingDetail structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class LightingDetail implements java.io.Serializable {
    public int emMode;
}
