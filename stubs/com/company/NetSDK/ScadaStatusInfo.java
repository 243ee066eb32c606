// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_OUT_GET_SCADA_STATUS.stuStatusInfo; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ScadaStatusInfo implements java.io.Serializable {
    public int emDevType;
    public int nDevInfoNum;
    public ScadaDeviceInfo[] stuDevInfo = SdkStructs.filled(ScadaDeviceInfo.class, 16);
}
