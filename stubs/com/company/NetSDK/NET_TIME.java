// Stand-in for the device SDK's NET_TIME structure (vendor JNI library, not available): only the members the app uses.
package com.company.NetSDK;

import java.util.Locale;

/** A date and time as the device reports it, field by field. */
public class NET_TIME implements java.io.Serializable {
    public long dwYear;
    public long dwMonth;
    public long dwDay;
    public long dwHour;
    public long dwMinute;
    public long dwSecond;

    public void setTime(long year, long month, long day, long hour, long minute, long second) {
        dwYear = year;
        dwMonth = month;
        dwDay = day;
        dwHour = hour;
        dwMinute = minute;
        dwSecond = second;
    }

    /** As "yyyy-MM-dd HH:mm:ss", the form the app parses back. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
