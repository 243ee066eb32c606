// Stand-in for the device SDK's ScadaStatusInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ScadaStatusInfo implements java.io.Serializable {
    public int emDevType;
    public int nDevInfoNum;
    public ScadaDeviceInfo[] stuDevInfo = SdkStructs.filled(ScadaDeviceInfo.class, 16);
}
