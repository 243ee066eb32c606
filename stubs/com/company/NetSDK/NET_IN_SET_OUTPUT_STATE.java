// Stand-in for the device SDK's NET_IN_SET_OUTPUT_STATE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_SET_OUTPUT_STATE implements java.io.Serializable {
    public boolean action;
    public int emType;
    public int nChannel;
}
