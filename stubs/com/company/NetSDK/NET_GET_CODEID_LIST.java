// Stand-in for the device SDK's NET_GET_CODEID_LIST structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_GET_CODEID_LIST implements java.io.Serializable {
    public int nQueryNum;
    public int nRetCodeIDNum;
    public int nStartIndex;
    public NET_CODEID_INFO[] pstuCodeIDInfo = SdkStructs.filled(NET_CODEID_INFO.class, 16);
    public NET_GET_CODEID_LIST() {
            this(16);
        }
    /** Room for {@code maxCodes} entries. */
        public NET_GET_CODEID_LIST(int maxCodes) {
            pstuCodeIDInfo = SdkStructs.filled(NET_CODEID_INFO.class, maxCodes);
            nQueryNum = maxCodes;
        }
}
