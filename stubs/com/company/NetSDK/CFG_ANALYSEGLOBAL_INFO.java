// Stand-in for the device SDK's CFG_ANALYSEGLOBAL_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class CFG_ANALYSEGLOBAL_INFO implements java.io.Serializable {
    public byte[] szSceneType = new byte[64];
    public byte[][] szSceneTypeList = new byte[8][64];
    public CFG_ANALYSEGLOBAL_INFO() {
            this(16, 16);
        }
    /** Room for {@code maxTypes} scene types of {@code typeLength} bytes. */
        public CFG_ANALYSEGLOBAL_INFO(int maxTypes, int typeLength) {
            szSceneTypeList = new byte[maxTypes][typeLength];
        }
}
