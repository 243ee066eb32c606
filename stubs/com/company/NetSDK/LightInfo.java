// Stand-in for the device SDK's LightInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class LightInfo implements java.io.Serializable {
    public int emLightType;
    public int emMode;
}
