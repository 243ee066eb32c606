// Stand-in for the device SDK's CFG_VTO_CALL_INFO_EXTEND structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_VTO_CALL_INFO_EXTEND implements java.io.Serializable {
    public int emRoomRule;
    public int nMaxExtensionIndex;
}
