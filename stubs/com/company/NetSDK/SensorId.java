// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_COAXIAL_SENSOR_INFO.stSensorID; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class SensorId implements java.io.Serializable {
    public int emSensorType;
}
