// Stand-in for the device SDK's NET_OUT_PWD_SPECI structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_PWD_SPECI implements java.io.Serializable {
    public int nCombine;
    public int nMaxPwdLen;
    public int nMinPwdLen;
    public byte[] szCharList = new byte[64];
    public byte[] szType = new byte[64];
}
