// Stand-in for the device SDK's NET_IN_CONTROL_COAXIAL_CONTROL_IO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_CONTROL_COAXIAL_CONTROL_IO implements java.io.Serializable {
    /** The device control type (INetSDK.ControlDevice) that carries this structure. */
    public static final int CTRL_TYPE = 0x11c;

    public int nChannel;
    public int nInfoCount;
    public NET_COAXIAL_CONTROL_IO_INFO[] stInfo = new NET_COAXIAL_CONTROL_IO_INFO[8];
}
