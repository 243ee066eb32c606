/*
 * Holds a time-zone number and a set of summer-time values kept as strings. The begin and end
 * times come in two pairs, one for dates and one for weeks. Every value is stored and returned
 * unchanged, with no parsing, range check or cross-check between begin and end.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class SummerTimeInfo implements Serializable {
    private String areaIndex;
    /**
     * Begin and end values are opaque strings here, so any format check falls to whoever fills or
     * reads them.
     */
    private String beginSumTime;
    private String beginWeekSumTime;
    private String endSumTime;
    private String endWeekSumTime;
    private String mode;
    /**
     * The only numeric field; it reads 0 both when unset and when set to zero on purpose, and
     * nothing here tells the two cases apart.
     */
    private int timeZone;

    public String getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(String areaIndex) {
        this.areaIndex = areaIndex;
    }

    public String getBeginSumTime() {
        return beginSumTime;
    }

    public void setBeginSumTime(String beginSumTime) {
        this.beginSumTime = beginSumTime;
    }

    public String getBeginWeekSumTime() {
        return beginWeekSumTime;
    }

    public String getEndSumTime() {
        return endSumTime;
    }

    public void setEndSumTime(String endSumTime) {
        this.endSumTime = endSumTime;
    }

    public String getEndWeekSumTime() {
        return endWeekSumTime;
    }

    public String getMode() {
        return mode;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setBeginWeekSumTime(String beginWeekSumTime) {
        this.beginWeekSumTime = beginWeekSumTime;
    }

    public void setEndWeekSumTime(String endWeekSumTime) {
        this.endWeekSumTime = endWeekSumTime;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
