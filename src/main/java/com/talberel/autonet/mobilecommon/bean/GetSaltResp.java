package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to GetSaltParam: the salt and the random value the login hashes the password with.
 */
@Keep
public class GetSaltResp implements Serializable {

    public String code;
    public String msg;
    public boolean success;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String salt;
        public String random;
    }
}
