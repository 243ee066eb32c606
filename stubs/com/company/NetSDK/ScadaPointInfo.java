// Stand-in for the device SDK's ScadaPointInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class ScadaPointInfo implements java.io.Serializable {
    public double fMeasureVal;
    public int nMeasuredVal;
    public NET_TIME stuTime = new NET_TIME();
    public byte[] szID = new byte[64];
}
