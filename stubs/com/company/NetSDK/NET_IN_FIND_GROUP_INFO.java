// Stand-in for the device SDK's NET_IN_FIND_GROUP_INFO structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_FIND_GROUP_INFO implements java.io.Serializable {
}
