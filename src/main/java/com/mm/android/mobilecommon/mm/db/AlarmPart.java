/*
 * Serializable value holder for one part of a local alarm hub or gateway. It is filled through
 * setters and holds no logic; it checks no field against any range or against the constants.
 */
package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/**
 * One part (detector, siren, camera or USB port of a gateway) of a local alarm hub or gateway.
 */
public class AlarmPart implements Serializable {
    /** The kind of gateway part: a camera, or a USB port. */
    public static final int CAMERACAP = 1;
    public static final int USBCAP = 2;
    /**
     * Serial number of the hub the part belongs to, stored as given.
     */
    private String alarmboxsn;
    private int assDeviceChannelId;
    private String name;
    /**
     * Stored as given; CAMERACAP and USBCAP are values defined for it, but nothing here compares
     * it against them.
     */
    private int partType;
    private String snName;
    /**
     * state and enable are separate flags and nothing here keeps them in step.
     */
    private boolean state;
    private int channelID;
    private boolean enable;
    /**
     * A plain int; no range is checked here.
     */
    private int modeState;
    private boolean powerState;

    public String getAlarmboxsn() {
        return alarmboxsn;
    }

    public void setAlarmboxsn(String alarmboxsn) {
        this.alarmboxsn = alarmboxsn;
    }

    public int getAssDeviceChannelId() {
        return assDeviceChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public String getSnName() {
        return snName;
    }

    public void setSnName(String snName) {
        this.snName = snName;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getModeState() {
        return modeState;
    }

    public void setModeState(int modeState) {
        this.modeState = modeState;
    }

    public void setPowerState(boolean powerState) {
        this.powerState = powerState;
    }
}
