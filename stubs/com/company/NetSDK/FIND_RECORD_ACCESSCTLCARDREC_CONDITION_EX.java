// Stand-in for the device SDK's FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX implements java.io.Serializable {
    public boolean bTimeEnable;
    public NET_TIME stStartTime = new NET_TIME();
    public NET_TIME stEndTime = new NET_TIME();
}
