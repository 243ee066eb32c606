/*
 * Holds the captcha type and purpose sent when requesting a new captcha, formatted either as
 * key=value lines or as a log string.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCaptchaParam implements Serializable
{
    /** 验证码类型 */
    public String captchaType;
    /** 验证码用处 */
    public String usage;

    public GetCaptchaParam() {}

    /**
     * For captchaType a and usage b the result is the two lines captchaType=a and usage=b, each
     * ending in a newline, including the last.
     */
    public String getUrlEncodedParam()
    {
        return "captchaType=" + captchaType + "\n" +
                "usage=" + usage + "\n";
    }

    @Override
    public String toString()
    {
        return '{' +
                "captchaType:" + captchaType +
                ",usage:" + usage +
                '}';
    }

    public GetCaptchaParam(String captchaType, String usage) {
        this.captchaType = captchaType;
        this.usage = usage;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getUsage() {
        return usage;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
