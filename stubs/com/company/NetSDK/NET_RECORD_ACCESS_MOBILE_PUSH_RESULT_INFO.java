// Stand-in for the device SDK's NET_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO implements java.io.Serializable {
    public int emPushResult;
    public int nRecNo;
    public byte[] szAppID = new byte[64];
    public byte[] szAppRegisterID = new byte[64];
    public byte[] szDevName = new byte[64];
    public byte[] szEventName = new byte[64];
}
