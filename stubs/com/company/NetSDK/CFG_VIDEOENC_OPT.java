// Stand-in for the device SDK's CFG_VIDEOENC_OPT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_VIDEOENC_OPT implements java.io.Serializable {
    public CFG_VIDEO_FORMAT stuVideoFormat = new CFG_VIDEO_FORMAT();
}
