/*
 * Request parameter holder for deleting terminals by account. Plain public fields carry the
 * account, area code, user, the terminal list, and a verification code with its type. Callers fill
 * them through the full constructor or the setters. Two text forms are offered: getUrlEncodedParam
 * writes one name=value line per field, while toString writes a brace-wrapped, comma-separated
 * form that formats terminalIds through listToString. Nothing is validated, so each field holds
 * whatever was last assigned, including null.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 根据账号删除终端参数
 *
 */

@Keep
public class DeleteTerminalByAccountParam implements Serializable {

    public String account;
    public String areaCode;
    public String extUsername;
    public long userId;
    /**
     * Typed as List<String>, but the constructor and setTerminalIds take a raw List, so element
     * types are not checked when the list is stored.
     */
    public List<String> terminalIds;
    public boolean multiTerminalValidationFlag;
    public String code;
    public String msgCodeType;

    public DeleteTerminalByAccountParam() {

    }


    /**
     * @return "account=" + account + "\nareaCode=" + areaCode + "\nextUsername="
     * + extUsername + "\nuserId=" + userId + "\nterminalIds=" +
     * terminalIds + "\nmultiTerminalValidationFlag=" + multiTerminalValidationFlag +
     * "\ncode=" + code + "\nmsgCodeType=" + msgCodeType + "\n"
     */
    public String getUrlEncodedParam() {
        // Fields are appended in a fixed order, each line ending in \n, and a null String field
        // comes out as the text null. terminalIds is printed with the list's own toString rather
        // than listToString, so its format depends on the List implementation.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("account=").append(account).append("\nareaCode=")
                .append(areaCode).append("\nextUsername=").append(extUsername)
                .append("\nuserId=").append(userId).append("\nterminalIds=")
                .append(terminalIds).append("\nmultiTerminalValidationFlag=")
                .append(multiTerminalValidationFlag).append("\ncode=")
                .append(code).append("\nmsgCodeType=").append(msgCodeType)
                .append("\n");
        return stringBuilder.toString();
    }


    /**
     * Returns the string of a list
     *
     * @param inList list to format
     */
    public String listToString(List inList) {
        // Null and empty lists both print as [].
        if (inList == null || inList.size() == 0) {
            return "[]";
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object o : inList) {
                // Each element is followed by a comma, so [a, b] builds "[a,b," here before the
                // last comma is removed. A null element makes o.toString() throw
                // NullPointerException.
                buffer.append(o.toString()).append(",");
            }
            // drop the trailing separator
            buffer.delete(buffer.length() - 1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

    }

    @Override
    public String toString() {
        // Example: account a, userId 5, empty terminalIds and all other fields unset give
        // {account:a,areaCode:null,extUsername:null,userId:5,terminalIds:[],multiTerminalValidationFlag:false,code:null,msgCodeType:null}.
        return "{account:" + account + ",areaCode:" + areaCode + ",extUsername:"
                + extUsername + ",userId:" + userId + ",terminalIds:"
                + listToString(terminalIds) + ",multiTerminalValidationFlag:"
                + multiTerminalValidationFlag + ",code:" + code
                + ",msgCodeType:" + msgCodeType + "}";
    }


    /**
     * @param account                     Account, mobile phone number, mailbox
     * @param areaCode                    Area code international area code
     * @param extUsername                 Register account
     * @param userId                      User ID
     * @param terminalIds                 终端Ids列表
     * @param multiTerminalValidationFlag 是否需要二次确认
     * @param code                        Verification code
     * @param msgCodeType                 验证码类型
     */
    public DeleteTerminalByAccountParam(String account, String areaCode, String extUsername, long userId, List terminalIds, boolean multiTerminalValidationFlag, String code, String msgCodeType) {
        this.account = account;
        this.areaCode = areaCode;
        this.extUsername = extUsername;
        this.userId = userId;
        // The caller's list object is stored, not copied, so later changes to that list show up in
        // this parameter.
        this.terminalIds = terminalIds;
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        this.code = code;
        this.msgCodeType = msgCodeType;
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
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

    public boolean getMultiTerminalValidationFlag() {
        return multiTerminalValidationFlag;
    }

    public List<String> getTerminalIds() {
        return terminalIds;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public void setMultiTerminalValidationFlag(boolean multiTerminalValidationFlag) {
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
    }

    public void setTerminalIds(List terminalIds) {
        this.terminalIds = terminalIds;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
