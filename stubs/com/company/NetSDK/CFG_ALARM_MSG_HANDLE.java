// Stand-in for the device SDK's CFG_ALARM_MSG_HANDLE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_ALARM_MSG_HANDLE implements java.io.Serializable {
    public boolean abAlarmOutMask;
    public boolean abFlashEn;
    public boolean abRecordMask;
    public boolean abSnapshot;
    public boolean bAlarmOutEn;
    public boolean bFlashEnable;
    public boolean bRecordEnable;
    public boolean bSnapshotEn;
    public int[] dwAlarmOutMask = new int[8];
    public int[] dwExAlarmOutMask = new int[8];
    public int[] dwRecordMask = new int[8];
    public int[] dwSnapshot = new int[8];
    public int nAlarmOutLatch;
    public int nEventLatch;
    public int nFlashLatch;
    public int nRecordLatch;
    public TimeSchedule stuTimeSection = new TimeSchedule();
}
