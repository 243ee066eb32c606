// Stand-in for the device SDK's NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS implements java.io.Serializable {
    public boolean bSupportControlLight;
    public boolean bSupportControlSpeaker;
}
