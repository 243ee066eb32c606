/*
 * Serializable record of one device abnormality, held as twelve String fields that each have a
 * plain getter and setter with no checks or conversion, so a value reads back exactly as it was
 * set and any field never set stays null.
 */
package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java serialization uses an identifier
 * computed from the class shape, and adding or removing a field changes it.
 */
public class BreakMsgBean implements Serializable {

    // 异常信息id
    private String id;
    // 异常信息所属的设备id
    private String deviceId;
    // 发生异常设备的类型
    private String deviceType;
    // 用户名称
    private String userName;
    // 异常类型
    private String exceptionType;
    // 该异常记录的类型
    private String abnormalType;
    // 是否已经处理
    private String solved;
    // 处理该异常记录的用户
    private String handleUser;
    // 异常发生的时间
    private String abnormalBeginTime;
    // 异常处理结束时间，也即恢复正常的时间
    private String abnormalHandleTime;
    // 该异常持续时间
    private String handlingTime;
    // 评价
    private String appraise;

    /**
     * Returned as stored text; nothing here parses it or fixes a format or time zone, so callers
     * must agree on the format with whoever set it.
     */
    public String getAbnormalBeginTime() {
        return abnormalBeginTime;
    }

    public String getAbnormalHandleTime() {
        return abnormalHandleTime;
    }

    public String getAbnormalType() {
        return abnormalType;
    }

    public String getAppraise() {
        return appraise;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getHandleUser() {
        return handleUser;
    }

    /**
     * Kept on its own: it is not worked out from the begin and handle times, so changing those
     * leaves this value as it was.
     */
    public String getHandlingTime() {
        return handlingTime;
    }

    public String getId() {
        return id;
    }

    /**
     * The handled flag is text, not a boolean, so callers compare the string themselves.
     */
    public String getSolved() {
        return solved;
    }

    public String getUserName() {
        return userName;
    }

    public void setAbnormalBeginTime(String abnormalBeginTime) {
        this.abnormalBeginTime = abnormalBeginTime;
    }

    public void setAbnormalHandleTime(String abnormalHandleTime) {
        this.abnormalHandleTime = abnormalHandleTime;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public void setHandlingTime(String handlingTime) {
        this.handlingTime = handlingTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSolved(String solved) {
        this.solved = solved;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
