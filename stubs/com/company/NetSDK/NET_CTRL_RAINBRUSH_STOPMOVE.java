// Stand-in for the device SDK's NET_CTRL_RAINBRUSH_STOPMOVE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_CTRL_RAINBRUSH_STOPMOVE implements java.io.Serializable {
    public int nChannel;
}
