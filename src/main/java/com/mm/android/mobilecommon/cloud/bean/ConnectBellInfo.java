/*
 * Holds a bell's name and serial number as two plain strings, read and written through getters and
 * setters without checks.
 */
package com.mm.android.mobilecommon.cloud.bean;

public class ConnectBellInfo {
    private String bellName;
    private String bellSN;

    public String getBellName() {
        return bellName;
    }

    public void setBellName(String bellName) {
        this.bellName = bellName;
    }

    public String getBellSN() {
        return bellSN;
    }

    public void setBellSN(String bellSN) {
        this.bellSN = bellSN;
    }
}
