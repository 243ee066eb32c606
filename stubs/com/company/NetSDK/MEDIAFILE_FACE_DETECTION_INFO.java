// Stand-in for the device SDK's MEDIAFILE_FACE_DETECTION_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class MEDIAFILE_FACE_DETECTION_INFO implements java.io.Serializable {
    public int bDriveNo;
    public int ch;
    public NET_TIME endtime = new NET_TIME();
    public int nCluster;
    public int nPicIndex;
    public int size;
    public NET_TIME starttime = new NET_TIME();
    public byte[] szFilePath = new byte[256];
}
