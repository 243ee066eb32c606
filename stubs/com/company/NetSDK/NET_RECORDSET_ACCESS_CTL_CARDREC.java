// Stand-in for the device SDK's NET_RECORDSET_ACCESS_CTL_CARDREC structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

/** One door-open record of an access control device. */
public class NET_RECORDSET_ACCESS_CTL_CARDREC implements java.io.Serializable {
    public int nRecNo;
    public byte[] szCardNo = new byte[32];
    public byte[] szUserID = new byte[32];
    public NET_TIME stuTime = new NET_TIME();
    public boolean bStatus;
    /** How the door was opened: 0 card, 1 password, 2 remote (the app's button) ... */
    public int emMethod;
    public int nDoor;
}
