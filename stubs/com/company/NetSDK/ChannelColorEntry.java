// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through AV_CFG_ChannelVideoColor.stuColor; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ChannelColorEntry implements java.io.Serializable {
    public int nBrightness;
    public int nContrast;
    public int nHue;
    public int nSaturation;
}
