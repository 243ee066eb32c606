// Stand-in for the device SDK's FIND_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO_CONDITION structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class FIND_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO_CONDITION implements java.io.Serializable {
    public boolean bValidChannel;
    public boolean bValidTime;
    public int emFindPushResultType;
}
