// Stand-in for the device SDK's SDK_MULTIPLAY_EN structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDK_MULTIPLAY_EN implements java.io.Serializable {
    public int nEnable;
}
