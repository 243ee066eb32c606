// Stand-in for the vendor player component, which cannot be had: its time label helper.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time given in seconds since the epoch, shown in the phone's time zone.
 */
public class Time {
    private final long seconds;

    public Time(long seconds) {
        this.seconds = seconds;
    }

    /**
     * The time of day, "HH:mm:ss".
     */
    public String toShortString() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }
}
