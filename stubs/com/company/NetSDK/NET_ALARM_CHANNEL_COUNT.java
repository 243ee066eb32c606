// Stand-in for the device SDK's NET_ALARM_CHANNEL_COUNT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_ALARM_CHANNEL_COUNT implements java.io.Serializable {
    public int nLocalAlarmIn;
}
