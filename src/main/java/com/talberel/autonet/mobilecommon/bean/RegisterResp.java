package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to RegisterParam; success tells whether the account was created.
 */
@Keep
public class RegisterResp implements Serializable {

    public String code;
    public String msg;
    public boolean success;
}
