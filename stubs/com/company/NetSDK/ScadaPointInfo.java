// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_OUT_SCADA_DO_FIND.pstuInfo, NET_SCADA_INFO_BY_ID.pstuInfo; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class ScadaPointInfo implements java.io.Serializable {
    public float fMeasureVal;
    public int nMeasuredVal;
    public NET_TIME stuTime = new NET_TIME();
    public byte[] szID = new byte[64];
}
