/*
 * Carries the full settings and status of one part of an alarm device. This covers readings
 * (battery, temperature, intensity, rssi), alarm behaviour (delays, duration, sensitivity, volume,
 * bell and arm profiles), boolean switches, and identity values (name, serial, MAC, model, type,
 * version). Every field is independent: no method derives one value from another or checks ranges,
 * and lists are stored by reference. Most fields have a getter and a setter, while a group of
 * identity and test fields can only be written.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class ArcPartInfo implements Serializable {
    private int ambientTemperature;
    /**
     * Null until set; the list passed to setArmProfile is the one kept.
     */
    private List<String> armProfile;
    private int batteryPercent;
    /**
     * Typed as ArrayList rather than List, so setBellEnable accepts only an ArrayList and a List
     * from elsewhere must be wrapped first.
     */
    private ArrayList<Integer> bellEnable;
    /**
     * Its getter is getDelayEnable, not isDelayEnable, unlike the other boolean fields; property
     * lookups by naming convention see different names.
     */
    private boolean delayEnable;
    private int disableDelay;
    /**
     * A string, while online and intensity are ints, so each reading keeps its own type here.
     */
    private String doorState;
    private int duration;
    private int enableDelay;
    private int externalAlarm;
    private int heartbeatInterval;
    private int heartbeatOfflineTimes;
    private int intensity;
    private String name;
    /**
     * An int here, while ArcGetAccessoryStatus holds online as a string; code that copies between
     * the two must convert.
     */
    private int online;
    private int rssi;
    private int sensitivity;
    /**
     * Held by reference, so changing the list passed in changes this part's subsystems.
     */
    private List<Integer> subSystems;
    /**
     * A string here, while ArcDeviceInfo keeps tamper as an int.
     */
    private String tamper;
    private String version;
    /**
     * An int, separate from the string volumeTest; setting one leaves the other as it was.
     */
    private int volume;
    private boolean beepIndication;
    private boolean extAlarmEnable;
    private boolean fullDayAlarm;
    private boolean ledIndication;
    private boolean recordEnable;
    private boolean sosEnable;
    /**
     * From here down, defenceAreaType, enable, lockStatus, mac, model, recordChannels, shortAddr,
     * sn, temperature, testEnable, testFunctionType, type and volumeTest are only written through
     * setters in this class.
     */
    private String defenceAreaType;
    private boolean enable;
    private String lockStatus;
    private String mac;
    private String model;
    private List<String> recordChannels;
    private String shortAddr;
    private String sn;
    /**
     * Separate from ambientTemperature; the two ints are set independently and both read 0 when
     * unset.
     */
    private int temperature;
    private boolean testEnable;
    private String testFunctionType;
    private String type;
    private String volumeTest;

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

    /**
     * Returns false until setDelayEnable(true) is called, because a boolean field defaults to
     * false.
     */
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

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public int getHeartbeatOfflineTimes() {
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

    /**
     * Each boolean flag reads false until its setter is called, so an unset flag and a disabled
     * one look the same.
     */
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

    /**
     * The setters from here on cover fields whose getters appear earlier, along with the
     * only-written fields; each one is a plain assignment with no check.
     */
    public void setAmbientTemperature(int ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setDefenceAreaType(String defenceAreaType) {
        this.defenceAreaType = defenceAreaType;
    }

    public void setDoorState(String doorState) {
        this.doorState = doorState;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExternalAlarm(int externalAlarm) {
        this.externalAlarm = externalAlarm;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setHeartbeatOfflineTimes(int heartbeatOfflineTimes) {
        this.heartbeatOfflineTimes = heartbeatOfflineTimes;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * The list is stored as given; null is accepted.
     */
    public void setRecordChannels(List<String> recordChannels) {
        this.recordChannels = recordChannels;
    }

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTestEnable(boolean testEnable) {
        this.testEnable = testEnable;
    }

    public void setTestFunctionType(String testFunctionType) {
        this.testFunctionType = testFunctionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVolumeTest(String volumeTest) {
        this.volumeTest = volumeTest;
    }
}
