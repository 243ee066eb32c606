// Stand-in for the device SDK's NET_DEVICEINFO_Ex structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_DEVICEINFO_Ex implements java.io.Serializable {
    /** The device's alarm inputs and outputs. */
    public int nAlarmInNumber;
    public int nAlarmOutNumber;
}
