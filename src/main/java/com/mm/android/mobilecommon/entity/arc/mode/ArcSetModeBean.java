package com.mm.android.mobilecommon.entity.arc.mode;

import java.io.Serializable;

public class ArcSetModeBean implements Serializable {
    private int armResult;
    private String detail;
    private String deviceFault;

    public int getArmResult() {
        return armResult;
    }

    public String getDetail() {
        return detail;
    }

    public String getDeviceFault() {
        return deviceFault;
    }
}
