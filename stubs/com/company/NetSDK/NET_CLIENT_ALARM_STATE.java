// Stand-in for the device SDK's alarm state query result (vendor JNI library, not available): whether the device's alarm is on.
package com.company.NetSDK;

public class NET_CLIENT_ALARM_STATE implements java.io.Serializable {
    public boolean bAlarm;
}
