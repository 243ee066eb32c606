// Stand-in for the device SDK's AV_CFG_ChannelName structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class AV_CFG_ChannelName implements java.io.Serializable {
    public byte[] szName = new byte[64];
}
