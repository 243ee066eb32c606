// Stand-in for the device SDK's NET_OUT_GET_COAXIAL_SENSOR_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_COAXIAL_SENSOR_INFO implements java.io.Serializable {
    public int nRetCount;
    public NET_COAXIAL_SENSOR_INFO[] stSensorInfo = SdkStructs.filled(NET_COAXIAL_SENSOR_INFO.class, 16);
}
