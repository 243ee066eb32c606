// Stand-in for the device SDK's NET_CFG_SMART_MOTION_DETECT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CFG_SMART_MOTION_DETECT implements java.io.Serializable {
    public boolean bEnable;
    public int emMotionDetectSensitivityLevel;
    public NET_SMART_MOTION_DETECT_OBJECT stuMotionDetectObject = new NET_SMART_MOTION_DETECT_OBJECT();
}
