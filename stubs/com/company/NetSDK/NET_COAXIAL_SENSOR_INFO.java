// Stand-in for the device SDK's NET_COAXIAL_SENSOR_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_COAXIAL_SENSOR_INFO implements java.io.Serializable {
    public boolean bIsOnLine;
    public SensorId stSensorID = new SensorId();
    public byte[] szAlarmName = new byte[64];
    public byte[] szSN = new byte[64];
}
