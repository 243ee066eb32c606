// Stand-in for the device SDK's CB_fTimeDownLoadPosCallBack callback (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public interface CB_fTimeDownLoadPosCallBack {
    void invoke(long lPlayHandle, int dwTotalSize, int dwDownLoadSize, int index, NET_RECORDFILE_INFO recordfileinfo);
}
