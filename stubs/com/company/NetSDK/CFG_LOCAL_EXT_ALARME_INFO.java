// Stand-in for the device SDK's CFG_LOCAL_EXT_ALARME_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_LOCAL_EXT_ALARME_INFO implements java.io.Serializable {
    public boolean bEnable;
    public CFG_ALARM_MSG_HANDLE stuEventHandler = new CFG_ALARM_MSG_HANDLE();
}
