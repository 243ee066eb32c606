/*
 * Serializable parameter set for a record query: a device serial and channel, a time window, count
 * and paging strings, an event type, a stream, and a numeric type. Most fields have both a getter
 * and a setter; handle, limit, platform, start and streamType have getters only, so they keep
 * their default values unless filled some other way. setType is the one method that does more than
 * copy a value.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class RecReqParams implements Serializable {
    private int channelNum;
    private int count;
    private String deviceSn;
    private long endTime;
    private long handle;
    private String limit;
    private String platform;
    /**
     * Holds the event type as text, while type holds a RecordEventType ordinal; the two are set
     * independently and can disagree.
     */
    private String recordEventType;
    private long recordId;
    private String start;
    private long startTime;
    private String streamType;
    private int type;

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getHandle() {
        return handle;
    }

    public String getLimit() {
        return limit;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRecordEventType() {
        return recordEventType;
    }

    public void setRecordEventType(String recordEventType) {
        this.recordEventType = recordEventType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getStart() {
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStreamType() {
        return streamType;
    }

    public int getType() {
        return type;
    }

    /** The record type by its description: the number of that RecordInfo.RecordEventType. */
    public void setType(String description) {
        // valueOf throws IllegalArgumentException for a name that is not a constant and
        // NullPointerException for null; "DeviceDetect" gives 4 (All 0, CloudAlarmMsg 1,
        // CloudHeaderDetect 2, DeviceAll 3), so reordering the enum changes the numbers stored.
        this.type = RecordInfo.RecordEventType.valueOf(description).ordinal();
    }
}
