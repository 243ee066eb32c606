// Stand-in for the device SDK's NET_OUT_INIT_DEVICE_ACCOUNT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_INIT_DEVICE_ACCOUNT implements java.io.Serializable {
}
