// Stand-in for the device SDK's NET_OUT_GET_AREAZONES structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_AREAZONES implements java.io.Serializable {
    public int nAreaRet;
    public NET_AREA_INFO[] stuAreaInfo = SdkStructs.filled(NET_AREA_INFO.class, 16);
}
