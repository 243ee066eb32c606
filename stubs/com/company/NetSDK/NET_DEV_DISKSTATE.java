// Stand-in for the device SDK's NET_DEV_DISKSTATE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_DEV_DISKSTATE implements java.io.Serializable {
    public int bDiskNum;
    public int dwFreeSpace;
    public int dwStatus;
    public int dwVolume;
}
