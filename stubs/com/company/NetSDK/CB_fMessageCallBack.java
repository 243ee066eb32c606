// Stand-in for the device SDK's CB_fMessageCallBack callback (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public interface CB_fMessageCallBack {
    boolean invoke(int lCommand, long lLoginID, Object obj, String pchDVRIP, int nDVRPort);
}
