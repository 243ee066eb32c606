/*
 * Holds the account, salt type and area code sent when requesting a salt. It formats them as
 * newline-separated key=value lines or as a log string.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSaltParam implements Serializable
{
    /*账号,即手机号或邮箱*/
    public String account;
    /*Salt类型*/
    public String saltType;
    /*地区区号*/
    public String areaCode;

    /**
     * Leaves all three fields null until they are set.
     */
    public GetSaltParam() {}

    /**
     * Pairs come out as account, saltType, areaCode, matching both the declaration order and the
     * constructor order. An unset field prints as null, e.g. areaCode=null, and every line ends in
     * a newline.
     */
    public String getUrlEncodedParam()
    {
        return "account=" + account + "\n" +
                "saltType=" + saltType + "\n" +
                "areaCode=" + areaCode + "\n";
    }

    @Override
    public String toString()
    {
        return '{' +
                "account:" + account +
                ",saltType:" + saltType +
                ",areaCode:" + areaCode +
                '}';
    }

    public GetSaltParam(String account, String saltType, String areaCode) {
        this.account = account;
        this.saltType = saltType;
        this.areaCode = areaCode;
    }

    public String getAccount() {
        return account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getSaltType() {
        return saltType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setSaltType(String saltType) {
        this.saltType = saltType;
    }

}
