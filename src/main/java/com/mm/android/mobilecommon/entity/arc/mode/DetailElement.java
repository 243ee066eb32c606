/*
 * One area's entry in an arming result: the area number, an alarm source string and the list of
 * abnormal zones in it.
 */
package com.mm.android.mobilecommon.entity.arc.mode;

import java.util.List;
import java.io.Serializable;

public class DetailElement implements Serializable {
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<ZoneAbnormalElement> zoneAbnormal;
    private String alarmSource;
    /** The area number, one more than the area's id. */
    private int area;

    public List<ZoneAbnormalElement> getZoneAbnormal() {
        return zoneAbnormal;
    }

    public void setAlarmSource(String alarmSource) {
        this.alarmSource = alarmSource;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setZoneAbnormal(List<ZoneAbnormalElement> zoneAbnormal) {
        this.zoneAbnormal = zoneAbnormal;
    }
}
