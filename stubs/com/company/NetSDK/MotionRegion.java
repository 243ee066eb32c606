// Stand-in for the device SDK's MotionRegion structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class MotionRegion implements java.io.Serializable {
    public byte[][] byRegion = new byte[8][64];
    public int nMotionCol;
    public int nMotionRow;
    public int nSenseLevel;
}
