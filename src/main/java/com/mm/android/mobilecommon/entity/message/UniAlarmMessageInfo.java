/*
 * Alarm message record extending UniMessageInfo with alarm fields. These are message type, area,
 * sensor name and serial, nickname, end state, talk time, thumbnail URL, picture URL list, remark,
 * child type, token, a query flag, a timestamp and a linkage flag. Most fields have paired
 * accessors; childType, picurlArray, remark and token have only setters, and linkage only a
 * reader.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.List;

public class UniAlarmMessageInfo extends UniMessageInfo {
    /**
     * No setter exists, so outside deserialization the field keeps its default of false.
     */
    private boolean linkage;
    /**
     * A String, so matching it against UniAlarmMessageType means comparing with a constant's
     * name(); for example, UniAlarmMessageType.videoMotion.name() is "videoMotion". valueOf throws
     * IllegalArgumentException for unknown text.
     */
    private String alarmMessageType;
    private String areaName;
    private String endState;
    private String nickName;
    private int queryFlag;
    private String sensorName;
    private String talkTime;
    private String thumbUrl;
    /**
     * Boxed Long, so getTime may return null. Unboxing it, as in long t = getTime(), then throws
     * NullPointerException.
     */
    private Long time;
    private String childType;
    private List<String> picurlArray;
    private String remark;
    private String sensorSN;
    private String token;

    public String getAlarmMessageType() {
        return alarmMessageType;
    }

    public void setAlarmMessageType(String alarmMessageType) {
        this.alarmMessageType = alarmMessageType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public Long getTime() {
        return time;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSensorSN(String sensorSN) {
        this.sensorSN = sensorSN;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setTime(Long time) {
        this.time = time;
    }

    /** Whether other devices recorded this alarm too (linked videos). */
    public boolean hasLinkage() {
        return linkage;
    }

    public String getSensorSN() {
        return sensorSN;
    }
}
