// Stand-in for a structure of the device SDK (vendor JNI library, not available) that the app reaches only through NET_OUT_FIND_GROUP_INFO.pGroupInfos; the app never names its type, so the name is the stand-in's. Only the members the app uses.
package com.company.NetSDK;

public class FaceGroupInfo implements java.io.Serializable {
    public byte[] szGroupId = new byte[64];
    public byte[] szGroupName = new byte[64];
}
