// Stand-in for the vendor player component, which cannot be had: fisheye mount modes.
package com.android.dahua.dhplaycomponent.common;

/**
 * Fisheye mount modes; getValue gives the number passed to fishEyeSetOptInfo.
 */
public enum InstallType {
    FISHEYEMOUNT_MODE_CEIL(1);

    private final int value;

    InstallType(int value) {
        this.value = value;
    }

    public static int getValue(InstallType type) {
        return type.value;
    }
}
