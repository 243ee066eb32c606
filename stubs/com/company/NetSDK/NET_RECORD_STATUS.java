// Stand-in for the device SDK's NET_RECORD_STATUS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_RECORD_STATUS implements java.io.Serializable {
    /** One entry per day of the month, 1 where there is a recording. */
    public byte[] flag = new byte[32];
}
