// Stand-in for the device SDK's NET_OUT_EXECUTE_CLOUD_UPGRADER structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_EXECUTE_CLOUD_UPGRADER implements java.io.Serializable {
}
