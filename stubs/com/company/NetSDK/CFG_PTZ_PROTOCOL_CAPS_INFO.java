// Stand-in for the device SDK's CFG_PTZ_PROTOCOL_CAPS_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_PTZ_PROTOCOL_CAPS_INFO implements java.io.Serializable {
    public boolean bAux;
    public boolean bWiper;
    public byte[][] szAuxs = new byte[8][64];
}
