// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through CFG_MOTION_INFO.stuRegion; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class MotionRegion implements java.io.Serializable {
    public byte[][] byRegion = new byte[32][32];
    public int nMotionCol;
    public int nMotionRow;
    public int nSenseLevel;
}
