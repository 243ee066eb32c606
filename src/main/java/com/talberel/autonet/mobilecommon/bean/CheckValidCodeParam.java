/*
 * Carries the values sent to check a verification code for an account together with its area code.
 * It turns them into newline-separated key=value lines or a brace-delimited log string, and does
 * nothing beyond holding and formatting these five strings.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckValidCodeParam implements Serializable
{
    /*验证类型*/
    public String type;
    /*账号,即手机号或邮箱*/
    public String account;
    /*地区区号*/
    public String areaCode;
    /*验证码用处*/
    public String usage;
    /*验证码*/
    public String validCode;

    public CheckValidCodeParam() {}

    /**
     * Writes type, account, usage, validCode and then areaCode, each followed by a newline.
     * areaCode comes last here even though it is declared third, and unset fields print as null.
     */
    public String getUrlEncodedParam()
    {
        return "type=" + type + "\n" +
                "account=" + account + "\n" +
                "usage=" + usage + "\n" +
                "validCode=" + validCode + "\n" +
                "areaCode=" + areaCode + "\n";
    }

    @Override
    public String toString()
    {
        return '{' +
                "type:" + type +
                ",account:" + account +
                ",usage:" + usage +
                ",validCode:" + validCode +
                ",areaCode:" + areaCode +
                '}';
    }

    /**
     * Arguments follow the output order, not the declaration order: usage and validCode come
     * before areaCode. All five are Strings, so a misordered call still compiles.
     */
    public CheckValidCodeParam(String type, String account, String usage, 
                               String validCode, String areaCode) {
        this.type = type;
        this.account = account;
        this.usage = usage;
        this.validCode = validCode;
        this.areaCode = areaCode;
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getType() {
        return type;
    }

    public String getUsage() {
        return usage;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
