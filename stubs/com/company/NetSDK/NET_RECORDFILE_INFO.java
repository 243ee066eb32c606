// Stand-in for the device SDK's NET_RECORDFILE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_RECORDFILE_INFO implements java.io.Serializable {
    public byte bHint;
    public byte bImportantRecID;
    public byte bRecType;
    public int ch;
    public int driveno;
    public NET_TIME endtime = new NET_TIME();
    public char[] filename = new char[256];
    public int nRecordFileType;
    public int size;
    public int startcluster;
    public NET_TIME starttime = new NET_TIME();
}
