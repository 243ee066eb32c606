/*
 * Carries the details gathered about a device being added: its serial number and serial, family,
 * code, the devExist and devCodeMatch strings, online state, pair mode, platform, AP flag, mClass
 * and a list of users. Each field is set and read through one plain setter and getter, with no
 * checks or conversions, and toString prints all twelve fields.
 */
package com.mm.android.mobilecommon.cloud.buss;

import java.io.Serializable;
import java.util.List;

/**
 * 新增设备信息
 */
public class AddDeviceInfo implements Serializable {
    private String devCodeMatch;
    private String devExist;
    private String deviceCode;
    private String deviceFamily;
    private String deviceSN;

    private String deviceSerial;

    /**
     * The int fields onOffLine, pairMode and platForm start at 0, and isAP at false, until their
     * setters run.
     */
    private int onOffLine;

    private int pairMode;

    private boolean isAP;

    private int platForm;

    private String mClass;

    /**
     * setUsers stores the caller's list reference and getUsers returns that same list, so changes
     * made through either side show up in this object.
     */
    private List<String> users;



    /**
     * The users list is printed through its own toString, and string concatenation yields null
     * when no list was set.
     */
    @Override
    public String toString() {
        return "AddDeviceInfo{" +
                "deviceSN='" + deviceSN + '\'' +
                ", deviceSerial='" + deviceSerial + '\'' +
                ", deviceFamily='" + deviceFamily + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", devExist='" + devExist + '\'' +
                ", devCodeMatch='" + devCodeMatch + '\'' +
                ", users=" + users +
                ", platForm=" + platForm +
                ", onOffLine=" + onOffLine +
                ", pairMode=" + pairMode +
                ", isAP=" + isAP +
                ", mClass='" + mClass + '\'' +
                '}';
    }

    public String getDevCodeMatch() {
        return devCodeMatch;
    }

    public String getDevExist() {
        return devExist;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public boolean getIsAP() {
        return isAP;
    }

    public int getOnOffLine() {
        return onOffLine;
    }

    public int getPairMode() {
        return pairMode;
    }

    public int getPlatForm() {
        return platForm;
    }

    public List<String> getUsers() {
        return users;
    }

    public String getmClass() {
        return mClass;
    }

    public void setDevCodeMatch(String devCodeMatch) {
        this.devCodeMatch = devCodeMatch;
    }

    public void setDevExist(String devExist) {
        this.devExist = devExist;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setIsAP(boolean isAP) {
        this.isAP = isAP;
    }

    public void setOnOffLine(int onOffLine) {
        this.onOffLine = onOffLine;
    }

    public void setPairMode(int pairMode) {
        this.pairMode = pairMode;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public void setmClass(String mClass) {
        this.mClass = mClass;
    }


}
