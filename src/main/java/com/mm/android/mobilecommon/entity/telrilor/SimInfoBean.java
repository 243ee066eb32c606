/*
 * SIM card slot entry: its index, which can only be set, and a status string.
 */
package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

public class SimInfoBean implements Serializable {
    private int index;
    /**
     * Null until setStatus is called.
     */
    private String status;

    public void setIndex(int index) {
        this.index = index;
    }

    /** "Online" when the card is in and working. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
