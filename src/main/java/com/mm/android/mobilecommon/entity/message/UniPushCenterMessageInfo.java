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

    /** The message kind named by the cloud, null for a name the app does not know. */
    public static MsgType convertStrToType(String type) {
        for (MsgType t : MsgType.values()) {
            if (t.name().equalsIgnoreCase(type)) {
                return t;
            }
        }
        return null;
    }
}
