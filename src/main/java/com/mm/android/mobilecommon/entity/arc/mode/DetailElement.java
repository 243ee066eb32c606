package com.mm.android.mobilecommon.entity.arc.mode;

import java.io.Serializable;

public class DetailElement implements Serializable {
    private String zoneAbnormal;

    public String getZoneAbnormal() {
        return zoneAbnormal;
    }
}
