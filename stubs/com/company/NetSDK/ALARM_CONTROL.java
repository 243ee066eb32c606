// Stand-in for the device SDK's ALARM_CONTROL structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ALARM_CONTROL implements java.io.Serializable {
    public int index;
    public short state;
}
