// Stand-in for the device SDK's NET_OUT_MEDIA_QUERY_FILE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_MEDIA_QUERY_FILE implements java.io.Serializable {
    public byte byVideoStream;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
    public char[] szFilePath = new char[256];
    public byte[] szThumbnail = new byte[64];
}
