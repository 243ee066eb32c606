/*
 * Serializable time span kept twice, as long values (start, end) and as strings (startTime,
 * endTime); each of the four has its own setter, and nothing keeps the two forms in step.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class MessagePlaybackProgress implements Serializable {
    private long end;
    private String endTime;
    private long start;
    private String startTime;

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
