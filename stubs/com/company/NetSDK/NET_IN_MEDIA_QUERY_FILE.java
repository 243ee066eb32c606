// Stand-in for the device SDK's NET_IN_MEDIA_QUERY_FILE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_MEDIA_QUERY_FILE implements java.io.Serializable {
    public byte byVideoStream;
    public int[] emFalgLists = new int[16];
    public int nChannelID;
    public int nFalgCount;
    public int nMediaType;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public String szDirs;
}
