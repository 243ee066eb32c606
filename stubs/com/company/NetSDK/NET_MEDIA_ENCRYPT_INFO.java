// Stand-in for the device SDK's NET_MEDIA_ENCRYPT_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_MEDIA_ENCRYPT_INFO implements java.io.Serializable {
    public boolean bKeyFrameEncryptEnable;
}
