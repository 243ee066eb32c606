// Stand-in for the device SDK's CFG_VIDEO_FORMAT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_VIDEO_FORMAT implements java.io.Serializable {
    public int emCompression;
    public int nBitRate;
    public int nFrameRate;
    public int nHeight;
    public int nIFrameInterval;
    public int nWidth;
}
