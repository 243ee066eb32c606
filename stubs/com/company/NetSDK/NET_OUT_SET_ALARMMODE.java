// Stand-in for the device SDK's NET_OUT_SET_ALARMMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_SET_ALARMMODE implements java.io.Serializable {
}
