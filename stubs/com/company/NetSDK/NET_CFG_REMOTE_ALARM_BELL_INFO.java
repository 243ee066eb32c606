// Stand-in for the device SDK's NET_CFG_REMOTE_ALARM_BELL_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CFG_REMOTE_ALARM_BELL_INFO implements java.io.Serializable {
    public int emMode;
}
