/*
 * Serializable record of one abnormal zone: its name and reason strings, read through getters, and
 * an integer index that defaults to 0 and is set through setIndex.
 */
package com.mm.android.mobilecommon.entity.arc.mode;

import java.io.Serializable;

public class ZoneAbnormalElement implements Serializable {
    private String name;
    private String reason;
    private int index;

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
