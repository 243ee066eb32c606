/*
 * Push-notification settings of the account: on/off status, language, receive periods, sound, time
 * format and time zone offset. Every field can be set, but only the status and the periods can be
 * read back here.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.List;
import java.io.Serializable;

public class UniPushConfigInfo implements Serializable {
    private int status;
    private String language;
    private List<String> receiveTime;
    private String sound;
    private String timeFormat;
    private int timezoneOffset;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getReceiveTime.
     */
    public void setReceiveTime(List<String> receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public int getStatus() {
        return status;
    }

    /** The push periods, each "HH:mm-HH:mm". */
    public List<String> getReceiveTime() {
        return receiveTime;
    }
}
