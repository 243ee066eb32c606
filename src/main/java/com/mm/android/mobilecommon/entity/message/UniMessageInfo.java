package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

/**
 * The common part of the messages the app lists (alarm, system, push ...): ids, name, time and
 * whether it was read.
 */
public class UniMessageInfo implements Serializable {
    public enum ReadType {
        UnRead, Readed
    }

    public enum MsgType {
        CloudAlbum, FaultOperateMessage, SystemMessage, UserPushMessage, VideoMessage
    }

    private String childId;
    private String deviceId;
    private long id;
    private String name;
    private ReadType readType;
    private String timeStr;
    public MsgType mMsgType;

    public String getChildId() {
        return childId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ReadType getReadType() {
        return readType;
    }

    public String getTimeStr() {
        return timeStr;
    }
    public void setReadType(ReadType readType) {
        this.readType = readType;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /** The key the message is matched by; subclasses with compound keys override it. */
    public String getUuid() {
        return String.valueOf(id);
    }
}
