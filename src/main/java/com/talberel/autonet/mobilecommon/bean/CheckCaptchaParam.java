/*
 * Holds the four values sent to check a solved captcha. It renders them either as
 * newline-separated key=value lines or as a brace-delimited string for logging. The fields are
 * public and also have plain getters and setters, so either route may fill the object.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckCaptchaParam implements Serializable
{
    /** 验证码类型 */
    public String captchaType;
    /** 移动距离 */
    public String pointJson;
    /** 验证码token */
    public String token;
    /** 验证码用处 */
    public String usage;

    public CheckCaptchaParam() {}

    /**
     * Emits pointJson, token, captchaType and usage in that order, and each line ends in a
     * newline, including the last. Values are inserted unescaped, and a null field prints as the
     * text null, e.g. token=null.
     */
    public String getUrlEncodedParam()
    {
        return "pointJson=" + pointJson + "\n" +
                "token=" + token + "\n" +
                "captchaType=" + captchaType + "\n" +
                "usage=" + usage + "\n";
    }

    @Override
    public String toString()
    {
        return '{' +
                "pointJson:" + pointJson +
                ",token:" + token +
                ",captchaType:" + captchaType +
                ",usage:" + usage +
                '}';
    }

    /**
     * The arguments follow the same order as getUrlEncodedParam rather than the declaration order.
     * All four are Strings, so a swapped pair still compiles.
     */
    public CheckCaptchaParam(String pointJson, String token, String captchaType,
                             String usage) {
        this.pointJson = pointJson;
        this.token = token;
        this.captchaType = captchaType;
        this.usage = usage;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getPointJson() {
        return pointJson;
    }

    public String getToken() {
        return token;
    }

    public String getUsage() {
        return usage;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
