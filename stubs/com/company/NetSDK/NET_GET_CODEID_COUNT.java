// Stand-in for the device SDK's NET_GET_CODEID_COUNT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_GET_CODEID_COUNT implements java.io.Serializable {
    public int nCodeIDCount;
}
