// Stand-in for the device SDK's NET_RECORD_STATUS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_RECORD_STATUS implements java.io.Serializable {
    public byte[] flag = new byte[64];
}
