// Stand-in for the device SDK's NET_OUT_QUEYT_RECORD_COUNT_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_QUEYT_RECORD_COUNT_PARAM implements java.io.Serializable {
    public int nRecordCount;
}
