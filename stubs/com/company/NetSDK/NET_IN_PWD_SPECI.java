// Stand-in for the device SDK's NET_IN_PWD_SPECI structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_PWD_SPECI implements java.io.Serializable {
    public byte[] szMac = new byte[64];
}
