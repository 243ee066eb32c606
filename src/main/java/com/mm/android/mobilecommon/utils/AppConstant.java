package com.mm.android.mobilecommon.utils;

/**
 * Keys and values screens share when they start each other.
 */
public class AppConstant {

    /**
     * Intent extra holding the Bundle of a screen started with goToActivity(class, bundle).
     */
    public static final String BUNDLE_KEY = "bundle_key";

    /**
     * Key of the device passed to a screen.
     */
    public static final String DEVICE = "device";

    /**
     * Key of the serial number of the device passed to a screen.
     */
    public static final String DEVICE_ID = "device_id";

    /**
     * Device type of an alarm hub (the hub screens check this type).
     */
    public static final int HUB_TYPE = 11;

    /**
     * What a play screen shows.
     */
    public enum ViewType {
        preview,
        playback
    }
}
