// Stand-in for the device SDK's NET_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_PARAM implements java.io.Serializable {
    public int byNetType;
    public int nConnectTime;
    public int nGetConnInfoTime;
    public int nGetDevInfoTime;
    public int nSearchRecordTime;
    public int nSubConnectSpaceTime;
    public int nWaittime;
}
