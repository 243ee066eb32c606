/*
 * Holds the fields of a register request and renders them in two text forms. getUrlEncodedParam
 * gives newline-separated key=value lines and toString a comma-separated list inside braces, both
 * in declaration order. The public fields and their getters and setters share the same state.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 请求的参数
 * 
 * </pre>
 */
@Keep
public class RegisterParam implements Serializable {

    public String account;
    public String password;
    public String type;
    public String validCode;
    public String areaCode;

    /**
     * Puts values in unescaped and prints unset fields as null. With only account "a" set, the
     * result is "account=a\npassword=null\ntype=null\nvalidCode=null\nareaCode=null\n".
     */
    public String getUrlEncodedParam() {
        return "account=" + account +
                "\npassword=" + password +
                "\ntype=" + type +
                "\nvalidCode=" + validCode +
                "\nareaCode=" + areaCode +
                "\n";
    }

    @Override
    public String toString() {
        return "{account:" + account +
                ",password:" + password +
                ",type:" + type +
                ",validCode:" + validCode +
                ",areaCode:" + areaCode +
                "}";
    }

    /**
     * Takes type before validCode, while ResetPasswordParam takes validCode before type. Every
     * parameter is a String, so mixing up the two orders compiles without error.
     */
    public RegisterParam(String account, String password, String type, String validCode, String areaCode) {
        this.account = account;
        this.password = password;
        this.type = type;
        this.validCode = validCode;
        this.areaCode = areaCode;
    }

    public RegisterParam() {
    }

    public String getAccount() {
        return this.account;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getPassword() {
        return this.password;
    }

    public String getType() {
        return this.type;
    }

    public String getValidCode() {
        return this.validCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
