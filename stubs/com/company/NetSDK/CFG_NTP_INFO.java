// Stand-in for the device SDK's CFG_NTP_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_NTP_INFO implements java.io.Serializable {
    public boolean bEnable;
    public int emTimeZoneType;
}
