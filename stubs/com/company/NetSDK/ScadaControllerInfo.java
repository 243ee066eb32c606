// Stand-in for the device SDK's ScadaControllerInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ScadaControllerInfo implements java.io.Serializable {
    public byte[] szDevName = new byte[64];
    public byte[] szDeviceID = new byte[64];
}
