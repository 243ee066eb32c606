/*
 * User push message: content, title, time and a list of type strings, added to the common message
 * fields, each with a getter and a setter.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.List;

public class UniUserPushMessageInfo extends UniMessageInfo {
    private String content;
    private long time;
    private String title;
    /**
     * getType returns this same list, not a copy; it is null until setType is called.
     */
    private List<String> type;

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}
