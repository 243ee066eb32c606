// Stand-in for the device SDK's NET_OUT_ADJUSTRELATIVELENSFOCUS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_ADJUSTRELATIVELENSFOCUS implements java.io.Serializable {
}
