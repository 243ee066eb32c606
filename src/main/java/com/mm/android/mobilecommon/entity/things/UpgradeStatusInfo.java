package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

public class UpgradeStatusInfo implements Serializable {
    private int percent;
    private int status;
    private String version;

    public int getPercent() {
        return percent;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
