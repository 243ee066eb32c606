package com.mm.android.mobilecommon.entity.message;


public class UniSystemMessageInfo extends UniMessageInfo {
    private String content;
    private Long time;
    private String title;
    private String uRL;

    public String getContent() {
        return content;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return uRL;
    }
}
