// Stand-in for the device SDK's CFG_ENCODE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_ENCODE_INFO implements java.io.Serializable {
    public CFG_VIDEOENC_OPT[] stuExtraStream = SdkStructs.filled(CFG_VIDEOENC_OPT.class, 16);
    public CFG_VIDEOENC_OPT[] stuMainStream = SdkStructs.filled(CFG_VIDEOENC_OPT.class, 16);
}
