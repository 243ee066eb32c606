// Stand-in for the device SDK's SensorId structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SensorId implements java.io.Serializable {
    public int emSensorType;
}
