// Stand-in for the device SDK's NET_CODEID_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CODEID_INFO implements java.io.Serializable {
    public boolean bEnable;
    public int emSenseMethod;
    public int emType;
    public int nChannel;
    public byte[] szCustomName = new byte[64];
    public byte[] szSerialNumber = new byte[64];
}
