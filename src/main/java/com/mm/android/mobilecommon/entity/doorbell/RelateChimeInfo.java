/*
 * Serializable link between a bell SN string and a doorbell id string. The bell SN has a getter;
 * the doorbell id has only a setter.
 */
package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

public class RelateChimeInfo implements Serializable {
    private String bellSN;
    private String doorbellId;

    public String getBellSN() {
        return bellSN;
    }

    public void setDoorbellId(String doorbellId) {
        this.doorbellId = doorbellId;
    }

    public void setBellSN(String bellSN) {
        this.bellSN = bellSN;
    }
}
