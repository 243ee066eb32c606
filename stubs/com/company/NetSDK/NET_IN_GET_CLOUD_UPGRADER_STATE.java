// Stand-in for the device SDK's NET_IN_GET_CLOUD_UPGRADER_STATE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_GET_CLOUD_UPGRADER_STATE implements java.io.Serializable {
}
