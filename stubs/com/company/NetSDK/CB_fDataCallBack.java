// Stand-in for the device SDK's CB_fDataCallBack callback (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public interface CB_fDataCallBack {
    int invoke(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize);
}
