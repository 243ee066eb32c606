// Stand-in for the device SDK's NET_OUT_FIND_GROUP_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_FIND_GROUP_INFO implements java.io.Serializable {
    public int nRetGroupNum;
    public FaceGroupInfo[] pGroupInfos = SdkStructs.filled(FaceGroupInfo.class, 16);
    public NET_OUT_FIND_GROUP_INFO() {
            this(16);
        }
    /** Room for {@code maxGroups} groups. */
        public NET_OUT_FIND_GROUP_INFO(int maxGroups) {
            pGroupInfos = SdkStructs.filled(FaceGroupInfo.class, maxGroups);
        }
}
