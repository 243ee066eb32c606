// Stand-in for the device SDK's CB_fDownLoadPosCallBack callback (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public interface CB_fDownLoadPosCallBack {
    void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize);
}
