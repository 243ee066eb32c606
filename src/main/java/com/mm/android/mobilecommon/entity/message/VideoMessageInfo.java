/*
 * Video message: device serial code, picture address, channel name and a Long time that stays null
 * until filled.
 */
package com.mm.android.mobilecommon.entity.message;


public class VideoMessageInfo extends UniMessageInfo {
    private String deviceSnCode;
    private String picUrl;
    private Long time;
    public String mChannelName;

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Long getTime() {
        return time;
    }
}
