package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to GetValidCodeParam; success tells whether the code was sent.
 */
@Keep
public class GetValidCodeResp implements Serializable {

    public String code;
    public String msg;
    public boolean success;
}
