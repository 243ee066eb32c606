// Stand-in for the device SDK's CB_fSearchDevicesCB callback (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public interface CB_fSearchDevicesCB {
    void invoke(DEVICE_NET_INFO_EX pDevNetInfo);
}
