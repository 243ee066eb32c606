/*
 * Holds the fields of a password-reset request and renders them in two text forms.
 * getUrlEncodedParam gives newline-separated key=value lines and toString a comma-separated list
 * inside braces, both in declaration order. The public fields and their getters and setters share
 * the same state.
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
public class ResetPasswordParam implements Serializable {

    public String account;
    public String password;
    public String validCode;
    public String type;
    public String areaCode;

    /**
     * Writes validCode before type, the reverse of RegisterParam. With only account "a" set, the
     * result is "account=a\npassword=null\nvalidCode=null\ntype=null\nareaCode=null\n".
     */
    public String getUrlEncodedParam() {
        return "account=" + account +
                "\npassword=" + password +
                "\nvalidCode=" + validCode +
                "\ntype=" + type +
                "\nareaCode=" + areaCode +
                "\n";
    }

    @Override
    public String toString() {
        return "{account:" + account +
                ",password:" + password +
                ",validCode:" + validCode +
                ",type:" + type +
                ",areaCode:" + areaCode +
                "}";
    }

    /**
     * Every parameter is a String, and the order differs from RegisterParam's constructor, so an
     * argument list copied between the two compiles but puts type and validCode into the wrong
     * fields.
     */
    public ResetPasswordParam(String account, String password, String validCode, String type, String areaCode) {
        this.account = account;
        this.password = password;
        this.validCode = validCode;
        this.type = type;
        this.areaCode = areaCode;
    }

    /**
     * Leaves all five fields null, for population through setters or direct field assignment.
     */
    public ResetPasswordParam() {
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
