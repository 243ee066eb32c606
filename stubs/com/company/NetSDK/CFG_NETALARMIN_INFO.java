// Stand-in for the device SDK's CFG_NETALARMIN_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_NETALARMIN_INFO implements java.io.Serializable {
    public boolean bEnable;
    public int nAlarmType;
    public int nChannelID;
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
    public CFG_TIME_SECTION[][] stuTimeSection = SdkStructs.filled2(CFG_TIME_SECTION.class, 8, 6);
}
