// Stand-in for the device SDK's FaceGroupInfo structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class FaceGroupInfo implements java.io.Serializable {
    public byte[] szGroupId = new byte[64];
    public byte[] szGroupName = new byte[64];
}
