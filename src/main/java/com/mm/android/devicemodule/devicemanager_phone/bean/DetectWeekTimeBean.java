package com.mm.android.devicemodule.devicemanager_phone.bean;

import java.io.Serializable;

/**
 * One period of a weekly schedule: its time as "HH:mm - HH:mm" and whether it is switched on
 * (open 1) or off (0). The device gives the switch as an enable flag or as a record mask.
 */
public class DetectWeekTimeBean implements Serializable {
    private int open;
    private String time;

    /** A period the user typed; it is off until switched on. */
    public DetectWeekTimeBean(String time) {
        this.time = time;
    }

    public DetectWeekTimeBean(boolean enable, String time) {
        this(enable ? 1 : 0, time);
    }

    public DetectWeekTimeBean(int open, String time) {
        this.open = open;
        this.time = time;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
