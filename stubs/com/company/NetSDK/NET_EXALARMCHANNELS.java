// Stand-in for the device SDK's NET_EXALARMCHANNELS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_EXALARMCHANNELS implements java.io.Serializable {
    public int nRetExAlarmInCount;
    public int nRetExAlarmOutCount;
    public NET_EXALARMCHANNELS_INFO[] pstuExAlarmInInfo = SdkStructs.filled(NET_EXALARMCHANNELS_INFO.class, 16);
    public NET_EXALARMCHANNELS() {
            this(16, 16);
        }
    /** Room for {@code maxIn} inputs (outputs are only counted). */
        public NET_EXALARMCHANNELS(int maxIn, int maxOut) {
            pstuExAlarmInInfo = SdkStructs.filled(NET_EXALARMCHANNELS_INFO.class, maxIn);
        }
}
