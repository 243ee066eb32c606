// Stand-in for the device SDK's MEDIAFILE_FACE_DETECTION_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class MEDIAFILE_FACE_DETECTION_PARAM implements java.io.Serializable {
    public boolean bDetailEnable;
    public int emPicType;
    public int nChannelID;
    public NET_TIME stuEndTime = new NET_TIME();
    public NET_TIME stuStartTime = new NET_TIME();
}
