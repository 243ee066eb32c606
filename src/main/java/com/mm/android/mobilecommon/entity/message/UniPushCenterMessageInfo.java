package com.mm.android.mobilecommon.entity.message;


public class UniPushCenterMessageInfo extends UniMessageInfo {
    private long time;
    public String mContentTitle;
    public String mMsgType;
    public String mTitle;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
