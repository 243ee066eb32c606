// Stand-in for the device SDK's NET_VIDEOIN_IMAGE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_VIDEOIN_IMAGE_INFO implements java.io.Serializable {
    public boolean bFlip;
    public boolean bMirror;
    public int nRotate90;
}
