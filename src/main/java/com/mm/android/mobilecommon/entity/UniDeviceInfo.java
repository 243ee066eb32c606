/*
 * Extends DataInfo with a share state, a serial code, a device type and a name. DeviceType lists
 * the known kinds and turns each one into its wire string. Share holds a single constant,
 * ShareFunctions.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class UniDeviceInfo extends DataInfo implements Serializable {
    public enum Share {
        ShareFunctions
    }

    public enum DeviceType {
        AD2, BOX, CURTAINSENSOR, DEFENCE, LOCK, MAGNETOMER, MOBILESENSOR, SAM1000, SMARTLOCK, SMOKEDETECTOR, URGENCYBUTTON, WATERDETECTOR, WD1, WE1, WL1, WM1, WM2, WP2, WP3, WS1;

        /** The type as the cloud names it on a device or peripheral (its model code or category). */
        public String getDeviceTypeStr() {
            // name() returns the constant exactly as declared, so SMARTLOCK gives "SMARTLOCK";
            // renaming a constant changes the string sent or matched.
            return name();
        }
    }

    private int shareState;
    private String snCode;
    /**
     * Null until set. Code that switches on the type or calls getDeviceTypeStr on it must handle
     * null first.
     */
    private DeviceType type;
    private String name;

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    /**
     * The name is only written here; this class gives it no getter.
     */
    public void setName(String name) {
        this.name = name;
    }
}
