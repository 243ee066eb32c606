/*
 * Serializable pair of an integer message mark and a uuid string, each stored and returned
 * unchanged. An unset messageMark reads as 0.
 */
package com.mm.android.mobilecommon.entity.main;

import java.io.Serializable;

public class UpdatePlatformInfo implements Serializable {
    private int messageMark;
    private String uuid;

    public int getMessageMark() {
        return messageMark;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMessageMark(int messageMark) {
        this.messageMark = messageMark;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
