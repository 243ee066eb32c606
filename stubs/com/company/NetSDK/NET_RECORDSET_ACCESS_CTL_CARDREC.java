// Stand-in for the device SDK's NET_RECORDSET_ACCESS_CTL_CARDREC structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_RECORDSET_ACCESS_CTL_CARDREC implements java.io.Serializable {
    public int nRecNo;
    public NET_TIME stuTime = new NET_TIME();
    public byte[] szCardNo = new byte[32];
    public byte[] szUserID = new byte[32];
    public boolean bStatus;
    public int emMethod;
    public int nDoor;
    public int nErrorCode;
}
