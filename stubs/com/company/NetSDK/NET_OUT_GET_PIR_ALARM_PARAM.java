// Stand-in for the device SDK's NET_OUT_GET_PIR_ALARM_PARAM structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_PIR_ALARM_PARAM implements java.io.Serializable {
}
