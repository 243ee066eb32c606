package com.mm.android.mobilecommon.entity.message;


public class UniUserPushMessageInfo extends UniMessageInfo {
    private String content;
    private Long time;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
