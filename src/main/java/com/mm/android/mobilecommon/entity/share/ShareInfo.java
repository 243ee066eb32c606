/*
 * One share of a device with another account: the account and its type, the operation, the granted
 * functions, an end time and a cancel reason, all as text. Each field has a getter and a setter
 * except deviceName, which can only be set.
 */
package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String account;
    private String accountType;
    private String cancelReason;
    /**
     * Kept as the text given; no date parsing happens here.
     */
    private String endTime;
    /**
     * A single string, not a list; any splitting into separate functions happens outside this
     * class.
     */
    private String functions;
    private String operateType;
    private String deviceName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
