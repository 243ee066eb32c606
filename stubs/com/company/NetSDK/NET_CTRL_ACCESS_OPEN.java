// Stand-in for the device SDK's NET_CTRL_ACCESS_OPEN structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CTRL_ACCESS_OPEN implements java.io.Serializable {
    public int nChannelID;
    public byte[] szTargetID = new byte[64];
}
