// Stand-in for the device SDK's NET_OUT_GET_AREAS_STATUS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_AREAS_STATUS implements java.io.Serializable {
    public int nAreaRet;
    public NET_AREA_STATUS[] stuAreaStatus = SdkStructs.filled(NET_AREA_STATUS.class, 16);
}
