// Stand-in for the device SDK's NET_VKINFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_VKINFO implements java.io.Serializable {
    public byte[] szVK = new byte[64];
    public byte[] szVKID = new byte[64];
}
