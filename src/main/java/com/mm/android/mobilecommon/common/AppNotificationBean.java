/*
 * A plain Serializable holder, so a whole notification can travel as an Intent or Bundle extra.
 * Every field is a String, including the device time and the ids, and nothing here parses or
 * validates them; the type and the four name fields have setters, while the source fields are
 * read-only.
 */
package com.mm.android.mobilecommon.common;

import java.io.Serializable;

/**
 * The fields of an alarm notification a message screen works with: the device, channel and
 * sensor it came from, its type and device time, and the names shown for it.
 */
public class AppNotificationBean implements Serializable {

    private String msgType;
    /**
     * Device id, channel id, device time and sensor SN have no setter in this class, so a bean
     * built with new and the setters alone returns null for all four.
     */
    private String msgDeviceId;
    private String msgChannelId;
    private String msgDeviceTime;
    private String msgSensorSN;
    private String msgDeviceName;
    private String msgNickName;
    private String msgSensorName;
    private String msgAreaName;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgDeviceId() {
        return msgDeviceId;
    }

    public String getMsgChannelId() {
        return msgChannelId;
    }

    public String getMsgDeviceTime() {
        return msgDeviceTime;
    }

    public String getMsgSensorSN() {
        return msgSensorSN;
    }

    public String getMsgDeviceName() {
        return msgDeviceName;
    }

    public void setMsgDeviceName(String msgDeviceName) {
        this.msgDeviceName = msgDeviceName;
    }

    public String getMsgNickName() {
        return msgNickName;
    }

    public void setMsgNickName(String msgNickName) {
        this.msgNickName = msgNickName;
    }

    public String getMsgSensorName() {
        return msgSensorName;
    }

    public void setMsgSensorName(String msgSensorName) {
        this.msgSensorName = msgSensorName;
    }

    public String getMsgAreaName() {
        return msgAreaName;
    }

    public void setMsgAreaName(String msgAreaName) {
        this.msgAreaName = msgAreaName;
    }
}
