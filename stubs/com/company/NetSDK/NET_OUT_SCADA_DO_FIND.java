// Stand-in for the device SDK's NET_OUT_SCADA_DO_FIND structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_SCADA_DO_FIND implements java.io.Serializable {
    public int nMaxNum;
    public int nRetNum;
    public ScadaPointInfo[] pstuInfo = SdkStructs.filled(ScadaPointInfo.class, 16);
    public NET_OUT_SCADA_DO_FIND() {
            this(16);
        }
        /** Room for {@code count} points. */
        public NET_OUT_SCADA_DO_FIND(int count) {
            pstuInfo = SdkStructs.filled(ScadaPointInfo.class, Math.max(count, 0));
        }
}
