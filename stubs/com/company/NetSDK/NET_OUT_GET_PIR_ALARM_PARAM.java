// Stand-in for the device SDK's NET_OUT_GET_PIR_ALARM_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_PIR_ALARM_PARAM implements java.io.Serializable {
    /** The channel's white light: NET_COAXIAL_CONTROL_IO_INFO.SWITCH_ON or SWITCH_OFF. */
    public int emLightSwitch;
}
