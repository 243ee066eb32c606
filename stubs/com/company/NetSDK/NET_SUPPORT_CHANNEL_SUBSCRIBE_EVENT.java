// Stand-in for the device SDK's NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT implements java.io.Serializable {
    public boolean bIsSupportCallNoAnswered;
    public boolean bIsSupportProfileAlarmTransmit;
}
