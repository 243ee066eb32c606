package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

public class UpgradeStatusInfo implements Serializable {
    private String percent;
    private String status;
    private String version;

    public String getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }
}
