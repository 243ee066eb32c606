// Stand-in for the device SDK's NET_IN_SCADA_DO_FIND structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_SCADA_DO_FIND implements java.io.Serializable {
    public int nCount;
    public int nStartNo;
}
