package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class DeviceRelateEncryptInfo implements Serializable {
    private String pswRst;
    private String sn;

    public String getPswRst() {
        return pswRst;
    }

    public String getSn() {
        return sn;
    }
}
