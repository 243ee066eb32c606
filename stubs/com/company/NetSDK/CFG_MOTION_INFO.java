// Stand-in for the device SDK's CFG_MOTION_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_MOTION_INFO implements java.io.Serializable {
    public boolean abDetectRegion;
    public boolean bEnable;
    public byte[][] byRegion = new byte[32][32];
    public int nChannelID;
    public int nMotionCol;
    public int nMotionRow;
    public int nSenseLevel;
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
    public MotionRegion[] stuRegion = SdkStructs.filled(MotionRegion.class, 16);
    public CFG_TIME_SECTION[][] stuTimeSection = SdkStructs.filled2(CFG_TIME_SECTION.class, 8, 6);
}
