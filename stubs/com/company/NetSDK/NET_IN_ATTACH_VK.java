// Stand-in for the device SDK's NET_IN_ATTACH_VK structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_ATTACH_VK implements java.io.Serializable {
    public CB_fAttachVK cbAttachVK;
    public int nChannelID;
}
