/*
 * Models the reply to a captcha request as three nested levels. The outer level has a code, a
 * message and a success flag; a DataBean has its own repCode and success; a RepDataBean holds two
 * images as Base64 text plus a secret key and a token. All levels are mutable holders with public
 * fields and paired constructors. toString walks the whole tree by delegating to each nested
 * toString.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetCaptchaResp implements Serializable {
    /** 响应码 */
    public String code;
    /** 响应信息 */
    public String msg;
    /** 是否成功 */
    public boolean success;
    /**
     * May be null; getData() then returns null, and reading repData through it throws
     * NullPointerException.
     */
    public DataBean data;

    /**
     * Leaves success false and every reference null.
     */
    public GetCaptchaResp() {}

    @Override
    public String toString()
    {
        // A freshly built object prints {code:null,msg:null,success:false,data:null}.
        return '{' +
                "code:" + code +
                ",msg:" + msg +
                ",success:" + success +
                ",data:" + data +
                '}';
    }

    public GetCaptchaResp(String code, String msg, boolean success, DataBean data) {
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
     * Unlike the DataBean in the check reply, it has no error flag, and its three-argument
     * constructor takes repCode, repData and success in that order.
     */
    public static class DataBean implements java.io.Serializable {

        /** 响应码 */
        public String repCode;
        public RepDataBean repData;
        /** 是否成功 */
        public boolean success;

        public DataBean() {}

        @Override
        public String toString()
        {
            return '{' +
                    "repCode:" + repCode +
                    ",repData:" + repData +
                    ",success:" + success +
                    '}';
        }

        public DataBean(String repCode, RepDataBean repData, boolean success) {
            this.repCode = repCode;
            this.repData = repData;
            this.success = success;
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
     * Both image fields hold Base64 text exactly as stored. Nothing here decodes them, so any
     * decoding happens in the caller.
     */
    public static class RepDataBean implements java.io.Serializable {

        public String originalImageBase64;
        public String jigsawImageBase64;
        public String secretKey;
        public String token;

        public RepDataBean() {}

        @Override
        public String toString()
        {
            // Includes both full Base64 strings, so the printed text grows with the image sizes.
            return '{' +
                    "originalImageBase64:" + originalImageBase64 +
                    ",jigsawImageBase64:" + jigsawImageBase64 +
                    ",secretKey:" + secretKey +
                    ",token:" + token +
                    '}';
        }

        /**
         * All four arguments are Strings, in the order original image, jigsaw image, secret key,
         * token, so a swapped pair still compiles.
         */
        public RepDataBean(String originalImageBase64, String jigsawImageBase64,
                           String secretKey, String token)
        {
            this.originalImageBase64 = originalImageBase64;
            this.jigsawImageBase64 = jigsawImageBase64;
            this.secretKey = secretKey;
            this.token = token;
        }

        public String getJigsawImageBase64() {
            return jigsawImageBase64;
        }

        public String getOriginalImageBase64() {
            return originalImageBase64;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getToken() {
            return token;
        }

        public void setJigsawImageBase64(String jigsawImageBase64) {
            this.jigsawImageBase64 = jigsawImageBase64;
        }

        public void setOriginalImageBase64(String originalImageBase64) {
            this.originalImageBase64 = originalImageBase64;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
