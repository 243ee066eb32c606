// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_OUT_GET_ALARMMODE.stuArmMode; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ArmModeInfo implements java.io.Serializable {
    public int emArmState;
}
