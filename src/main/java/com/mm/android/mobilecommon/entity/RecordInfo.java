/*
 * Serializable description of one record: device serial, channel, time range, file name, id, cloud
 * URL, encryption mode and region, plus type information. The event type is stored twice, as a
 * RecordEventType (eventType) and as an int (recordEventType), through separate setters that
 * nothing ties together. devPlatform, eventType, streamType, type and size can be set but have no
 * getter here, while cloudUrl, encryptMode and region can be read but have no setter.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class RecordInfo implements Serializable {
    /**
     * Has a single constant, DeviceLocal.
     */
    public enum RecordType {
        DeviceLocal
    }
    private String devPlatform;
    private RecordEventType eventType;
    private String streamType;
    private RecordType type;
    private int size;

    /**
     * Fourteen constants whose ordinals RecReqParams.setType stores, so inserting or reordering
     * any constant anywhere but the end shifts the numbers already kept.
     */
    public enum RecordEventType {
        All, CloudAlarmMsg, CloudHeaderDetect, DeviceAll, DeviceDetect, DeviceEvent, DeviceHeaderDetect, DeviceHuman, DeviceManual, DeviceNormal, SaasDeviceAll, SmdTypeHuman, SmdTypeHumanAndVehicle, SmdTypeVehicle;

        /** The type as record queries and their parameters carry it: its name. */
        public String getDescription() {
            // valueOf takes this same string, so description and constant round-trip; DeviceHuman
            // gives "DeviceHuman", which RecReqParams.setType maps to ordinal 7.
            return name();
        }
    }

    private String channelIndex;
    private String cloudUrl;
    private String deviceSnCode;
    private int encryptMode;
    private long endTime;
    private long fileName;
    private long id;
    /**
     * Int form of the event type, kept apart from eventType.
     */
    private int recordEventType;
    private long startTime;
    /**
     * Public field that has a getter but no setter.
     */
    public String region;

    public String getChannelIndex() {
        return channelIndex;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getFileName() {
        return fileName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRecordEventType() {
        return recordEventType;
    }

    public String getRegion() {
        return region;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setDevPlatform(String devPlatform) {
        this.devPlatform = devPlatform;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public void setRecordEventType(int recordEventType) {
        this.recordEventType = recordEventType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public void setFileName(long fileName) {
        this.fileName = fileName;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
