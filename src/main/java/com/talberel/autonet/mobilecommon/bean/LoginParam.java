/*
 * Carries the fields of a login request, which hold credential, device, verification and client
 * values. getUrlEncodedParam and toString both render all eleven fields in declaration order. The
 * first gives newline-ended key=value lines and the second a comma-separated list inside braces.
 * The public fields and the getters and setters work on the same state, and the class is
 * Serializable, so it can be written with Java object serialization.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 登陆请求参数
 * 
 * </pre>
 */
@Keep
public class LoginParam implements Serializable {

    public String account;
    public String password;
    public String oldPassword;
    public String areaCode;
    public String terminalName;
    public String checkCode;
    /**
     * Primitive boolean, so it is false until set and always renders as true or false, never as
     * null.
     */
    public boolean multiTerminalValidationFlag;
    public String scope;
    public String clientId;
    public String grantType;
    public String clientSecret;

    /**
     * Builds one "name=value" line per field and ends each line with a newline. Values go in
     * unescaped, so a value that contains a newline or '=' appears verbatim and shifts the line
     * structure. Unset String fields appear as "name=null". With only account "u1" set, the text
     * starts "account=u1\npassword=null\n", includes "multiTerminalValidationFlag=false\n", and
     * ends "clientSecret=null\n".
     */
    public String getUrlEncodedParam() {
        return "account=" + account +
                "\npassword=" + password +
                "\noldPassword=" + oldPassword +
                "\nareaCode=" + areaCode +
                "\nterminalName=" + this.terminalName +
                "\ncheckCode=" + checkCode +
                "\nmultiTerminalValidationFlag=" + multiTerminalValidationFlag +
                "\nscope=" + scope +
                "\nclientId=" + clientId +
                "\ngrantType=" + grantType +
                "\nclientSecret=" + clientSecret +
                "\n";
    }

    @Override
    public String toString() {
        // Uses the same field order as getUrlEncodedParam, but puts the pairs inside braces,
        // separates them with commas, and uses ':' in place of '='.
        return "{account:" + account +
                ",password:" + password +
                ",oldPassword:" + oldPassword +
                ",areaCode:" + areaCode +
                ",terminalName:" + terminalName +
                ",checkCode:" + checkCode +
                ",multiTerminalValidationFlag:" + multiTerminalValidationFlag +
                ",scope:" + scope +
                ",clientId:" + clientId +
                ",grantType:" + grantType +
                ",clientSecret:" + clientSecret +
                "}";
    }

    /**
     * Leaves all ten String fields null and the flag false, for population through setters or
     * direct field assignment.
     */
    public LoginParam() {
    }

    /**
     * The parameters follow declaration order. Ten of the eleven are Strings, so two swapped
     * arguments still compile and go into the wrong fields without any warning.
     */
    public LoginParam(String account, String password, String oldPassword, String areaCode, String terminalName, String checkCode, boolean multiTerminalValidationFlag, String scope, String clientId, String grantType, String clientSecret) {
        this.account = account;
        this.password = password;
        this.oldPassword = oldPassword;
        this.areaCode = areaCode;
        this.terminalName = terminalName;
        this.checkCode = checkCode;
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        this.scope = scope;
        this.clientId = clientId;
        this.grantType = grantType;
        this.clientSecret = clientSecret;
    }

    public String getAccount() {
        return this.account;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getCheckCode() {
        return this.checkCode;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getClientSecret() {
        return this.clientSecret;
    }

    public String getGrantType() {
        return this.grantType;
    }

    public boolean getMultiTerminalValidationFlag() {
        return this.multiTerminalValidationFlag;
    }

    public String getOldPassword() {
        return this.oldPassword;
    }

    public String getPassword() {
        return this.password;
    }

    public String getScope() {
        return this.scope;
    }

    public String getTerminalName() {
        return this.terminalName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setMultiTerminalValidationFlag(boolean multiTerminalValidationFlag) {
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
