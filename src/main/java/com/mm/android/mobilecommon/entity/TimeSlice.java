/*
 * Holds a period with a begin time and an end time, all strings, set once by the constructor and
 * read back through getters; there are no setters.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class TimeSlice implements Serializable {
    private String beginTime;
    private String endTime;
    private String period;

    /**
     * The parameter order is period, begin, end, which differs from the field order, so swapped
     * begin and end strings still compile and are stored swapped.
     */
    public TimeSlice(String period, String beginTime, String endTime) {
        this.period = period;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPeriod() {
        return period;
    }
}
