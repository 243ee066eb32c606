/*
 * Models the reply to a captcha check as three nested levels. The outer level has a code, a
 * message and a success flag; a DataBean has its own repCode plus success and error flags; a
 * RepDataBean carries the captcha type, token, result and an admin flag. Each level is a mutable
 * holder with public fields, a no-argument constructor and an all-fields constructor. Each
 * toString calls the next level's toString, so one call prints the whole tree.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckCaptchaResp implements Serializable {
    /** 响应码 */
    public String code;
    /** 响应信息 */
    public String msg;
    /** 是否成功 */
    public boolean success;
    /**
     * Null when absent. toString then prints data:null rather than throwing, because string
     * concatenation turns a null reference into the text null.
     */
    public DataBean data;

    /**
     * With this constructor success starts false, so an object filled only through setters reads
     * as failed until setSuccess(true) is called.
     */
    public CheckCaptchaResp() {}

    @Override
    public String toString()
    {
        // Values are printed raw, without quotes; a freshly built object prints
        // {code:null,msg:null,success:false,data:null}.
        return '{' +
                "code:" + code +
                ",msg:" + msg +
                ",success:" + success +
                ",data:" + data +
                '}';
    }

    public CheckCaptchaResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Implements Serializable because serializing a CheckCaptchaResp also writes this object. A
     * nested value that was not serializable would make writeObject throw
     * NotSerializableException.
     */
    public static class DataBean implements java.io.Serializable {
        /** 响应码 */
        public String repCode;
        public RepDataBean repData;
        /** 是否成功 */
        public boolean success;
        /** 是否错误 */
        public boolean error;

        public DataBean() {}

        @Override
        public String toString()
        {
            return '{' +
                    "repCode:" + repCode +
                    ",repData:" + repData +
                    ",success:" + success +
                    ",error:" + error +
                    '}';
        }

        /**
         * Arguments are taken in field order, with success before error. Both are booleans, so
         * swapping them compiles silently.
         */
        public DataBean(String repCode, RepDataBean repData, boolean success, boolean error) {
            this.repCode = repCode;
            this.repData = repData;
            this.success = success;
            this.error = error;
        }

        public boolean getError() {
            return error;
        }

        public String getRepCode() {
            return repCode;
        }

        public RepDataBean getRepData() {
            return repData;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public void setRepCode(String repCode) {
            this.repCode = repCode;
        }

        public void setRepData(RepDataBean repData) {
            this.repData = repData;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Innermost level, reached as data.repData. It is null whenever data or repData is null, so
     * reading token or result needs a null check at both levels.
     */
    public static class RepDataBean implements java.io.Serializable {

        public String captchaType;
        public String token;
        public String result;
        /** 是否为管理员操作 */
        public boolean opAdmin;

        public RepDataBean() {}

        @Override
        public String toString()
        {
            return '{' +
                    "captchaType:" + captchaType +
                    ",token:" + token +
                    ",result:" + result +
                    ",opAdmin:" + opAdmin +
                    '}';
        }

        public RepDataBean(String captchaType, String token, String result, boolean opAdmin) {
            this.captchaType = captchaType;
            this.token = token;
            this.result = result;
            this.opAdmin = opAdmin;
        }

        public String getCaptchaType() {
            return captchaType;
        }

        public boolean getOpAdmin() {
            return opAdmin;
        }

        public String getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }

        public void setCaptchaType(String captchaType) {
            this.captchaType = captchaType;
        }

        public void setOpAdmin(boolean opAdmin) {
            this.opAdmin = opAdmin;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
