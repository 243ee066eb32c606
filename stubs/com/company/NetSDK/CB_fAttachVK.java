// Stand-in for the device SDK's CB_fAttachVK callback (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public interface CB_fAttachVK {
    void invoke(long lLoginID, long lAttachHandle, int nEventID, NET_VKINFO pVKInfo);
}
