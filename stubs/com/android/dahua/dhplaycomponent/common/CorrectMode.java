// Stand-in for the vendor player component, which cannot be had: fisheye correction modes.
package com.android.dahua.dhplaycomponent.common;

/**
 * Fisheye correction modes; getValue gives the number passed to fishEyeSetOptInfo.
 */
public enum CorrectMode {
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION(1), FISHEYECALIBRATE_MODE_PHONE(2);

    private final int value;

    CorrectMode(int value) {
        this.value = value;
    }

    public static int getValue(CorrectMode mode) {
        return mode.value;
    }
}
