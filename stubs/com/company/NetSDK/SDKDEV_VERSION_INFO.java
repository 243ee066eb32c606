// Stand-in for the device SDK's SDKDEV_VERSION_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDKDEV_VERSION_INFO implements java.io.Serializable {
    public byte[] szDevType = new byte[64];
}
