/*
 * Serializable pair of a serial number and a state string, each with a getter and a setter, both
 * null until set.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class RelateDeviceInfo implements Serializable {
    private String sn;
    private String state;

    public String getSn() {
        return sn;
    }

    public String getState() {
        return state;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setState(String state) {
        this.state = state;
    }
}
