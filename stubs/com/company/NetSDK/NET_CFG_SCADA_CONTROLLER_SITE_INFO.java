// Stand-in for the device SDK's NET_CFG_SCADA_CONTROLLER_SITE_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CFG_SCADA_CONTROLLER_SITE_INFO implements java.io.Serializable {
    public int nControllerNum;
    public ScadaControllerInfo[] stuControllerInfo = SdkStructs.filled(ScadaControllerInfo.class, 16);
}
