/*
 * Describes a search window: a channel, start and end dates, a stream type and a locked flag, all
 * set by the constructor and read through getters with no setters.
 */
package app.recordsearch;

import java.util.Date;

public class TimeRange {
    boolean locked;

    int channel;

    public boolean isLocked() {
        return locked;
    }

    public int getChannel() {
        return channel;
    }

    public Date getEnd() {
        return end;
    }
    Date start;

    public int getStreamType() {
        return streamType;
    }

    public Date getStart() {
        return start;
    }

    Date end;
    int streamType;
    /**
     * Keeps the Date references as passed, so changes to those objects show through getStart and
     * getEnd.
     */
    public TimeRange(int channel, Date start, Date end, int streamType, boolean locked) {
        this.channel = channel;
        this.start = start;
        this.end = end;
        this.streamType = streamType;
        this.locked = locked;
    }
}
