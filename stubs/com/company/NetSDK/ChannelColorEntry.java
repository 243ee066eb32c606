// Stand-in for the device SDK's ChannelColorEntry structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ChannelColorEntry implements java.io.Serializable {
    public int nBrightness;
    public int nContrast;
    public int nHue;
    public int nSaturation;
}
