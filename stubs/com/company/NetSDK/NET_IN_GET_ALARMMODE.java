// Stand-in for the device SDK's NET_IN_GET_ALARMMODE structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_IN_GET_ALARMMODE implements java.io.Serializable {
}
