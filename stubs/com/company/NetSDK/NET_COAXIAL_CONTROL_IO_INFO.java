// Stand-in for the device SDK's NET_COAXIAL_CONTROL_IO_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_COAXIAL_CONTROL_IO_INFO implements java.io.Serializable {
    /** emType: the white light, or the speaker (siren). */
    public static final int TYPE_WHITE_LIGHT = 1;
    public static final int TYPE_SPEAKER = 2;
    /** emSwitch: on or off. */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 2;
    /** emMode: triggered by hand, or together with the other output (mixed). */
    public static final int MODE_MANUAL = 1;
    public static final int MODE_MIX = 2;

    public int emType;
    public int emSwitch;
    public int emMode;
}
