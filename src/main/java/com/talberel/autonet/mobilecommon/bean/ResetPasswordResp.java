/*
 * Models a password-reset reply: a success flag, a numeric code, a description, and a payload
 * object with no fields. toString concatenates the payload, whose toString always returns "{}", so
 * a filled reply prints like "{success:true,code:0,desc:ok,data:{}}".
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 返回的结果
 * 
 * </pre>
 */
@Keep
public class ResetPasswordResp implements Serializable {

    public boolean success;
    /**
     * A long here, while LoginResp holds its code as a String, so code comparisons cannot be
     * shared between the two reply types without conversion.
     */
    public long code;
    public String desc;
    public DataBean data;

    @Override
    public String toString() {
        return "{success:" + success +
                ",code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                "}";
    }

    public ResetPasswordResp(boolean success, long code, String desc, DataBean data) {
        this.success = success;
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public ResetPasswordResp() {
    }

    public long getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Has no fields, and its toString always returns "{}". A null data field in the outer class
     * prints as "data:null" instead.
     */
    public static class DataBean implements Serializable {
        @Override
        public String toString() {
            return "{}";
        }
    }
}
