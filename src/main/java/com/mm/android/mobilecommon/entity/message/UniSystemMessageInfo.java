/*
 * System notice for the message list: text content, title, time, a link and an image address, on
 * top of the common message fields.
 */
package com.mm.android.mobilecommon.entity.message;


public class UniSystemMessageInfo extends UniMessageInfo {
    private String content;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long time;
    private String title;
    private String uRL;
    private String imgURL;

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return uRL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }
}
