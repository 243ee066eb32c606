// Stand-in for the device SDK's DEV_PLAY_RESULT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class DEV_PLAY_RESULT implements java.io.Serializable {
    public int dwResultCode;
    public long lPlayHandle;
}
