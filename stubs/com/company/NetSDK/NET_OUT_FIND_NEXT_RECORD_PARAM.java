// Stand-in for the device SDK's NET_OUT_FIND_NEXT_RECORD_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_FIND_NEXT_RECORD_PARAM implements java.io.Serializable {
    public int nMaxRecordNum;
    public int nRetRecordNum;
    public Object pRecordList;
}
