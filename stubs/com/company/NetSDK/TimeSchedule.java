// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through CFG_ALARM_MSG_HANDLE.stuTimeSection; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class TimeSchedule implements java.io.Serializable {
    public CFG_TIME_SECTION[][] stuTimeSection = SdkStructs.filled2(CFG_TIME_SECTION.class, 8, 6);
}
