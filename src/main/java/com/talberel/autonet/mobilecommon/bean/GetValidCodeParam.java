/*
 * Holds the fields of a request for a verification code and renders them in two text forms.
 * getUrlEncodedParam gives one key=value line per field, and toString gives a comma-separated list
 * inside braces. The fields are public and also have getters and setters, so both routes read and
 * write the same state.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 请求参数
 * 
 * </pre>
 */
@Keep
public class GetValidCodeParam implements Serializable {

    public String account;
    public String type;
    public String captchaVerification;
    /**
     * Primitive int, so it is 0 until set and prints as a number, while unset String fields print
     * as null.
     */
    public int emailRetryCount;
    public String usage;
    public String areaCode;

    /**
     * Joins the values as they are, with no escaping, in declaration order, and ends each line
     * with a newline. With account "a", emailRetryCount 2 and nothing else set, the result is
     * "account=a\ntype=null\ncaptchaVerification=null\nemailRetryCount=2\nusage=null\nareaCode=null\n".
     */
    public String getUrlEncodedParam() {
        return "account=" + account +
                "\ntype=" + type +
                "\ncaptchaVerification=" + captchaVerification +
                "\nemailRetryCount=" + emailRetryCount +
                "\nusage=" + usage +
                "\nareaCode=" + areaCode +
                "\n";
    }

    @Override
    public String toString() {
        // Uses the same field order as getUrlEncodedParam, with ':' in place of '=' and commas in
        // place of newlines.
        return "{account:" + account +
                ",type:" + type +
                ",captchaVerification:" + captchaVerification +
                ",emailRetryCount:" + emailRetryCount +
                ",usage:" + usage +
                ",areaCode:" + areaCode +
                "}";
    }

    public GetValidCodeParam(String account, String type, String captchaVerification, int emailRetryCount, String usage, String areaCode) {
        this.account = account;
        this.type = type;
        this.captchaVerification = captchaVerification;
        this.emailRetryCount = emailRetryCount;
        this.usage = usage;
        this.areaCode = areaCode;
    }

    /**
     * Leaves every String null and emailRetryCount at 0, so the fields can be filled later through
     * setters or direct field access.
     */
    public GetValidCodeParam() {
    }

    public String getAccount() {
        return this.account;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getCaptchaVerification() {
        return this.captchaVerification;
    }

    public int getEmailRetryCount() {
        return this.emailRetryCount;
    }

    public String getType() {
        return this.type;
    }

    public String getUsage() {
        return this.usage;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public void setEmailRetryCount(int emailRetryCount) {
        this.emailRetryCount = emailRetryCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
