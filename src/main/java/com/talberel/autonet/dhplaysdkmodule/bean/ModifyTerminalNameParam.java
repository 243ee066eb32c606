/*
 * Request parameter for renaming a terminal. Six String fields name the registered user, the
 * requesting terminal, the target terminal, the new name, and a verification code with its type.
 * Values are set through the constructor or setters. They are rendered either as name=value lines
 * by getUrlEncodedParam or as a brace-wrapped list by toString, both in the same field order;
 * nothing is checked or trimmed.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 修改终端名称参数
 *
 */

@Keep
public class ModifyTerminalNameParam implements Serializable {

    public String extUsername;
    /**
     * terminalId and targetTerminalId are stored separately, and the shown code never checks
     * whether they differ or match.
     */
    public String terminalId;
    public String targetTerminalId;
    public String terminalName;
    public String code;
    public String msgCodeType;

    public ModifyTerminalNameParam() {

    }


    /**
     * @return "extUsername=" + extUsername + "\nterminalId=" + terminalId +
     * "\ntargetTerminalId=" + targetTerminalId + "\nterminalName=" +
     * terminalName + "\ncode=" + code + "\nmsgCodeType=" + msgCodeType + "\n"
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        // Fields appear in declaration order with each line ending in \n, so even the last field
        // is followed by a newline. Null fields print as null.
        stringBuilder.append("extUsername=").append(extUsername).append("\nterminalId=").append(terminalId)
                .append("\ntargetTerminalId=").append(targetTerminalId).append("\nterminalName=").append(terminalName)
                .append("\ncode=").append(code).append("\nmsgCodeType=")
                .append(msgCodeType).append("\n");
        return stringBuilder.toString();
    }


    @Override
    public String toString() {
        // Example: terminalId t1, targetTerminalId t2, terminalName Hall and the rest unset give
        // {extUsername:null,terminalId:t1,targetTerminalId:t2,terminalName:Hall,code:null,msgCodeType:null}.
        return "{extUsername:" + extUsername + ",terminalId:" + terminalId + ",targetTerminalId:"
                + targetTerminalId + ",terminalName:" + terminalName + ",code:" + code + ",msgCodeType:"
                + msgCodeType + "}";
    }


    /**
     * @param extUsername      Register account
     * @param terminalId       Device ID
     * @param targetTerminalId Target device ID
     * @param terminalName     Device alias
     * @param code             Verification Code
     * @param msgCodeType      Verification code type
     */
    public ModifyTerminalNameParam(String extUsername, String terminalId, String targetTerminalId, String terminalName, String code, String msgCodeType) {
        this.extUsername = extUsername;
        this.terminalId = terminalId;
        this.targetTerminalId = targetTerminalId;
        this.terminalName = terminalName;
        this.code = code;
        this.msgCodeType = msgCodeType;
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

    public String getTargetTerminalId() {
        return targetTerminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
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

    public void setTargetTerminalId(String targetTerminalId) {
        this.targetTerminalId = targetTerminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
