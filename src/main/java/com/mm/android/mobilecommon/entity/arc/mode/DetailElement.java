package com.mm.android.mobilecommon.entity.arc.mode;

import java.util.List;
import java.io.Serializable;

public class DetailElement implements Serializable {
    private List<ZoneAbnormalElement> zoneAbnormal;
    private String alarmSource;
    private String area;

    public List<ZoneAbnormalElement> getZoneAbnormal() {
        return zoneAbnormal;
    }

    public void setAlarmSource(String alarmSource) {
        this.alarmSource = alarmSource;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setZoneAbnormal(List<ZoneAbnormalElement> zoneAbnormal) {
        this.zoneAbnormal = zoneAbnormal;
    }
}
