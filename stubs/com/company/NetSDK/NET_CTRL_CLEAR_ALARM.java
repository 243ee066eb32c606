// Stand-in for the device SDK's NET_CTRL_CLEAR_ALARM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CTRL_CLEAR_ALARM implements java.io.Serializable {
    public int nChannelID;
}
