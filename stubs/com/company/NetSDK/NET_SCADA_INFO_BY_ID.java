// Stand-in for the device SDK's NET_SCADA_INFO_BY_ID structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_SCADA_INFO_BY_ID implements java.io.Serializable {
    public boolean bIsHandle;
    public int nIDs;
    public int nRetCount;
    public ScadaPointInfo[] pstuInfo = SdkStructs.filled(ScadaPointInfo.class, 16);
    public byte[] szSensorID = new byte[64];
    public NET_SCADA_INFO_BY_ID() {
            this(16);
        }
    /** Room for {@code maxPoints} points. */
        public NET_SCADA_INFO_BY_ID(int maxPoints) {
            pstuInfo = SdkStructs.filled(ScadaPointInfo.class, maxPoints);
        }
}
