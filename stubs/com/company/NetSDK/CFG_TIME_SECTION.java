// Stand-in for the device SDK's CFG_TIME_SECTION structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_TIME_SECTION implements java.io.Serializable {
    public int dwRecordMask;
    public int nBeginHour;
    public int nBeginMin;
    public int nBeginSec;
    public int nEndHour;
    public int nEndMin;
    public int nEndSec;
}
