// Stand-in for the device SDK's NET_IN_SCADA_START_FIND structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_SCADA_START_FIND implements java.io.Serializable {
    public boolean bEndTime;
    public int nIDsNum;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public byte[] szDeviceID = new byte[64];
    /** The point ids wanted, nIDsNum of them. */
    public byte[][] szIDs = new byte[8][64];
}
