// Stand-in for the device SDK's NET_OUT_ENCODE_CFG_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_ENCODE_CFG_CAPS implements java.io.Serializable {
    public EncodeFormatCaps[] stuExtraFormatCaps = SdkStructs.filled(EncodeFormatCaps.class, 16);
    public EncodeFormatCaps[] stuMainFormatCaps = SdkStructs.filled(EncodeFormatCaps.class, 16);
}
