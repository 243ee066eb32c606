/*
 * Request parameter for configuring a terminal's binding. It names the registered user, the
 * terminal and its name, a validation flag, the account with a verification code and code type,
 * and a numeric user id. Callers fill it through the full constructor or the setters, then use
 * either the name=value lines from getUrlEncodedParam or the brace form from toString. Both list
 * the fields in declaration order with userId last, and no field is checked.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 终端绑定配置参数
 *
 */

@Keep
public class SetTerminalBindConfigureParam implements Serializable {

    public String extUsername;
    public String terminalId;
    public String terminalName;
    /**
     * A primitive boolean, so an object built with the no-argument constructor reports false until
     * it is set.
     */
    public boolean validationFlag;
    public String account;
    public String code;
    public String msgCodeType;
    /**
     * A primitive long that defaults to 0 when never set; both text forms then print userId=0 or
     * userId:0.
     */
    public long userId;

    public SetTerminalBindConfigureParam() {

    }


    /**
     * @return "extUsername=" + extUsername + "\nterminalId=" + terminalId +
     * "\nterminalName=" + terminalName + "\nvalidationFlag=" +
     * validationFlag + "\naccount=" + account + "\ncode=" + code +
     * "\nmsgCodeType=" + msgCodeType + "\nuserId=" + userId + "\n"
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        // Booleans and longs are appended as true/false or decimal text. For example,
        // validationFlag true and userId 7 add "\nvalidationFlag=true" and "\nuserId=7\n", so the
        // last line also ends in a newline.
        stringBuilder.append("extUsername=").append(extUsername).append("\nterminalId=")
                .append(terminalId).append("\nterminalName=").append(terminalName)
                .append("\nvalidationFlag=").append(validationFlag).append("\naccount=")
                .append(account).append("\ncode=").append(code).append("\nmsgCodeType=")
                .append(msgCodeType).append("\nuserId=").append(userId).append("\n");
        return stringBuilder.toString();
    }


    @Override
    public String toString() {
        // Same field order as getUrlEncodedParam, but comma-separated inside braces with no
        // trailing newline. Null Strings print as null.
        return "{extUsername:" + extUsername + ",terminalId:" + terminalId
                + ",terminalName:" + terminalName + ",validationFlag:"
                + validationFlag + ",account:" + account + ",code:" + code
                + ",msgCodeType:" + msgCodeType + ",userId:" + userId + "}";
    }


    /**
     * @param extUsername    Register account
     * @param terminalId     Device ID
     * @param terminalName   Device alias
     * @param validationFlag 安全认证标志
     * @param account        Account, mobile phone number, mailbox
     * @param code           Verification code
     * @param msgCodeType    Verification code type
     * @param userId         User ID
     */
    public SetTerminalBindConfigureParam(String extUsername, String terminalId, String terminalName, boolean validationFlag, String account, String code, String msgCodeType, long userId) {
        this.extUsername = extUsername;
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.validationFlag = validationFlag;
        this.account = account;
        this.code = code;
        this.msgCodeType = msgCodeType;
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getExtUsername() {
        return extUsername;
    }

    public String getMsgCodeType() {
        return msgCodeType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public long getUserId() {
        return userId;
    }

    public boolean getValidationFlag() {
        return validationFlag;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtUsername(String extUsername) {
        this.extUsername = extUsername;
    }

    public void setMsgCodeType(String msgCodeType) {
        this.msgCodeType = msgCodeType;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValidationFlag(boolean validationFlag) {
        this.validationFlag = validationFlag;
    }
}
