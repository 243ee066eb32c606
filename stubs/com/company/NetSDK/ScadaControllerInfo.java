// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_CFG_SCADA_CONTROLLER_SITE_INFO.stuControllerInfo; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ScadaControllerInfo implements java.io.Serializable {
    public byte[] szDevName = new byte[64];
    public byte[] szDeviceID = new byte[64];
}
