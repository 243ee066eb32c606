// Stand-in for the device SDK's NET_OUT_ATTACH_VK structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_ATTACH_VK implements java.io.Serializable {
}
