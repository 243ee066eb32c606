// Stand-in for the device SDK's DISKCTRL_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class DISKCTRL_PARAM implements java.io.Serializable {
    public int ctrlType;
    public int nIndex;
    public NET_DEV_DISKSTATE stuDisk = new NET_DEV_DISKSTATE();
}
