/*
 * Models the reply to a verification-code check: a success flag, a code and a description, plus a
 * nested DataBean recording whether the user exists. toString prints the outer fields and
 * delegates to DataBean.toString for the data part.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckValidCodeResp implements Serializable {
    /**
     * Defaults to false with the no-argument constructor, so it must be set explicitly for a
     * successful reply.
     */
    public boolean success;
    /** 返回码 */
    public String code;
    /** 返回值描述信息 */
    public String desc;
    public DataBean data;

    public CheckValidCodeResp() {}

    @Override
    public String toString()
    {
        return '{' +
                "success:" + success +
                ",code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    /**
     * Takes success first, in field order, which differs from the code, msg, success, data order
     * of the other response constructors in this package.
     */
    public CheckValidCodeResp(boolean success, String code, String desc, DataBean data) {
        this.success = success;
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements java.io.Serializable {

        /** 用户是否存在 */
        public boolean userExist;

        /**
         * userExist defaults to false. A null data and a false userExist therefore need separate
         * handling, and only a null data makes getData().getUserExist() throw
         * NullPointerException.
         */
        public DataBean() {}

        @Override
        public String toString()
        {
            return '{' +
                    "userExist:" + userExist +
                    '}';
        }

        public DataBean(boolean userExist) {
            this.userExist = userExist;
        }

        public boolean getUserExist() {
            return userExist;
        }

        public void setUserExist(boolean userExist) {
            this.userExist = userExist;
        }
    }
}
