// Stand-in for the device SDK's ArmModeInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ArmModeInfo implements java.io.Serializable {
    public int emArmState;
}
