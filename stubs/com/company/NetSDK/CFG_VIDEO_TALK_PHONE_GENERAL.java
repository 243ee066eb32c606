// Stand-in for the device SDK's CFG_VIDEO_TALK_PHONE_GENERAL structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_VIDEO_TALK_PHONE_GENERAL implements java.io.Serializable {
    public boolean bLeaveMessageUpload;
}
