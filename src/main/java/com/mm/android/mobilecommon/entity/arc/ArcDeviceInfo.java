/*
 * Gathers the status of one device: battery percent, cellular, Wi-Fi and Ethernet states, signal
 * values, power type, tamper, version, name, traffic figures, SIM details and a list of
 * AlarmPartEntity. Each field is set and read separately, and no value here is derived from
 * another. Most fields have a getter and a setter; cellulSignal, name, thirdGFlux,
 * thirdGfluxByTime and wifiSignal are only written. Lists are held by reference.
 */
package com.mm.android.mobilecommon.entity.arc;

import com.mm.android.mobilecommon.entity.telrilor.SimInfoBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import java.util.List;
import java.io.Serializable;

public class ArcDeviceInfo implements Serializable {
    /**
     * A plain int, so an unset value reads 0, the same as a reported zero percent.
     */
    private int batteryPercent;
    /**
     * An int held apart from the string cellulSignal; setting one leaves the other as it was.
     */
    private int cellulIntensity;
    private String cellularState;
    private String deviceId;
    private String ethState;
    /**
     * Boxed, unlike the other numbers, so it can be null when unset; assigning a null
     * getPowerType() result to an int throws NullPointerException.
     */
    private Integer powerType;
    /**
     * Stored and returned by reference; null until setSystemInfoList is called.
     */
    private List<AlarmPartEntity> systemInfoList;
    private int wifiIntensity;
    private String wifiState;
    private String cellulSignal;
    private String name;
    /**
     * Like systemInfoList, the caller's list itself is kept, not a copy.
     */
    private List<SimInfoBean> simInfo;
    /**
     * An int here, while ArcPartInfo keeps its tamper as a string.
     */
    private int tamper;
    /**
     * The traffic figures are strings written only through their setters, with no parsing here.
     */
    private String thirdGFlux;
    private String thirdGfluxByTime;
    private String version;
    /**
     * A string kept apart from the int wifiIntensity; the two are set independently.
     */
    private String wifiSignal;

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public int getCellulIntensity() {
        return cellulIntensity;
    }

    public String getCellularState() {
        return cellularState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEthState() {
        return ethState;
    }

    public Integer getPowerType() {
        return powerType;
    }

    public List<AlarmPartEntity> getSystemInfoList() {
        return systemInfoList;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public String getWifiState() {
        return wifiState;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setCellulIntensity(int cellulIntensity) {
        this.cellulIntensity = cellulIntensity;
    }

    public void setCellulSignal(String cellulSignal) {
        this.cellulSignal = cellulSignal;
    }

    public void setCellularState(String cellularState) {
        this.cellularState = cellularState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEthState(String ethState) {
        this.ethState = ethState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPowerType(Integer powerType) {
        this.powerType = powerType;
    }

    public List<SimInfoBean> getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(List<SimInfoBean> simInfo) {
        this.simInfo = simInfo;
    }

    public void setSystemInfoList(List<AlarmPartEntity> systemInfoList) {
        this.systemInfoList = systemInfoList;
    }

    /** 0 when the case is closed, 1 when it was opened. */
    public int getTamper() {
        return tamper;
    }

    public void setTamper(int tamper) {
        this.tamper = tamper;
    }

    public void setThirdGFlux(String thirdGFlux) {
        this.thirdGFlux = thirdGFlux;
    }

    public void setThirdGfluxByTime(String thirdGfluxByTime) {
        this.thirdGfluxByTime = thirdGfluxByTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public void setWifiSignal(String wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }
}
