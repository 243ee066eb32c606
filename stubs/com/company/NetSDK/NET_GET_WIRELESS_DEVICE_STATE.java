// Stand-in for the device SDK's NET_GET_WIRELESS_DEVICE_STATE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_GET_WIRELESS_DEVICE_STATE implements java.io.Serializable {
    public int nQueryNum;
    public int nRetQueryNum;
    public int nStartIndex;
    public NET_WIRELESS_DEVICE_INFO[] pstuDeviceInfo = SdkStructs.filled(NET_WIRELESS_DEVICE_INFO.class, 16);
    public NET_GET_WIRELESS_DEVICE_STATE() {
            this(16);
        }
    /** Room for {@code maxDevices} devices. */
        public NET_GET_WIRELESS_DEVICE_STATE(int maxDevices) {
            pstuDeviceInfo = SdkStructs.filled(NET_WIRELESS_DEVICE_INFO.class, maxDevices);
            nQueryNum = maxDevices;
        }
}
