// Stand-in for the device SDK's SDK_HARDDISK_STATE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class SDK_HARDDISK_STATE implements java.io.Serializable {
    public int dwDiskNum;
    public NET_DEV_DISKSTATE[] stDisks = SdkStructs.filled(NET_DEV_DISKSTATE.class, 16);
}
