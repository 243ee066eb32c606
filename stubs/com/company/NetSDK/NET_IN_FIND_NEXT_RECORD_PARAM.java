// Stand-in for the device SDK's NET_IN_FIND_NEXT_RECORD_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_FIND_NEXT_RECORD_PARAM implements java.io.Serializable {
    public int emType;
    public long lFindeHandle;
    public int nFileCount;
}
