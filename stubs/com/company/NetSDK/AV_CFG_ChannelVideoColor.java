// Stand-in for the device SDK's AV_CFG_ChannelVideoColor structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class AV_CFG_ChannelVideoColor implements java.io.Serializable {
    public int nColorNum;
    public ChannelColorEntry[] stuColor = SdkStructs.filled(ChannelColorEntry.class, 16);
}
