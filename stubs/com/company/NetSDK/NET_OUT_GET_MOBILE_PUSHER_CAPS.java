// Stand-in for the device SDK's NET_OUT_GET_MOBILE_PUSHER_CAPS structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

public class NET_OUT_GET_MOBILE_PUSHER_CAPS implements java.io.Serializable {
    public boolean bAddNotification;
    public boolean bDelNotification;
    public boolean bEnablePush;
    public boolean bPushEventSchedule;
    public boolean bSupportPriority;
    public boolean bVTOPushErrorCode;
    public NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT stuChannelSubscribeEvent = new NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT();
}
