package com.mm.android.mobilecommon.entity.arc;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class ArcPartInfo implements Serializable {
    private int ambientTemperature;
    private List<String> armProfile;
    private int batteryPercent;
    private ArrayList<Integer> bellEnable;
    private boolean delayEnable;
    private int disableDelay;
    private String doorState;
    private int duration;
    private int enableDelay;
    private int externalAlarm;
    private String heartbeatInterval;
    private String heartbeatOfflineTimes;
    private int intensity;
    private String name;
    private int online;
    private int rssi;
    private int sensitivity;
    private List<Integer> subSystems;
    private String tamper;
    private String version;
    private int volume;
    private boolean beepIndication;
    private boolean extAlarmEnable;
    private boolean fullDayAlarm;
    private boolean ledIndication;
    private boolean recordEnable;
    private boolean sosEnable;

    public int getAmbientTemperature() {
        return ambientTemperature;
    }

    public List<String> getArmProfile() {
        return armProfile;
    }

    public void setArmProfile(List<String> armProfile) {
        this.armProfile = armProfile;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public ArrayList<Integer> getBellEnable() {
        return bellEnable;
    }

    public void setBellEnable(ArrayList<Integer> bellEnable) {
        this.bellEnable = bellEnable;
    }

    public boolean getDelayEnable() {
        return delayEnable;
    }

    public void setDelayEnable(boolean delayEnable) {
        this.delayEnable = delayEnable;
    }

    public int getDisableDelay() {
        return disableDelay;
    }

    public void setDisableDelay(int disableDelay) {
        this.disableDelay = disableDelay;
    }

    public String getDoorState() {
        return doorState;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnableDelay() {
        return enableDelay;
    }

    public void setEnableDelay(int enableDelay) {
        this.enableDelay = enableDelay;
    }

    public int getExternalAlarm() {
        return externalAlarm;
    }

    public String getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public String getHeartbeatOfflineTimes() {
        return heartbeatOfflineTimes;
    }

    public int getIntensity() {
        return intensity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnline() {
        return online;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public List<Integer> getSubSystems() {
        return subSystems;
    }

    public void setSubSystems(List<Integer> subSystems) {
        this.subSystems = subSystems;
    }

    public String getTamper() {
        return tamper;
    }

    public String getVersion() {
        return version;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isBeepIndication() {
        return beepIndication;
    }

    public void setBeepIndication(boolean beepIndication) {
        this.beepIndication = beepIndication;
    }

    public boolean isExtAlarmEnable() {
        return extAlarmEnable;
    }

    public void setExtAlarmEnable(boolean extAlarmEnable) {
        this.extAlarmEnable = extAlarmEnable;
    }

    public boolean isFullDayAlarm() {
        return fullDayAlarm;
    }

    public void setFullDayAlarm(boolean fullDayAlarm) {
        this.fullDayAlarm = fullDayAlarm;
    }

    public boolean isLedIndication() {
        return ledIndication;
    }

    public void setLedIndication(boolean ledIndication) {
        this.ledIndication = ledIndication;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public boolean isSosEnable() {
        return sosEnable;
    }

    public void setSosEnable(boolean sosEnable) {
        this.sosEnable = sosEnable;
    }
}
