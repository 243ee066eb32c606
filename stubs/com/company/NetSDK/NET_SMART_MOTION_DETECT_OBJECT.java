// Stand-in for the device SDK's NET_SMART_MOTION_DETECT_OBJECT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_SMART_MOTION_DETECT_OBJECT implements java.io.Serializable {
    public boolean bHuman;
    public boolean bVehicle;
}
