/*
 * Result of setting an arming mode: an integer code plus two lists of problems, one of per-area
 * details and one of device faults. Both lists are stored and returned by reference.
 */
package com.mm.android.mobilecommon.entity.arc.mode;

import java.util.List;
import java.io.Serializable;

public class ArcSetModeBean implements Serializable {
    /** 0 when the areas took the mode; otherwise detail and deviceFault tell what stood in the way. */
    private int armResult;
    /**
     * Null until set or deserialized, so check for null before iterating.
     */
    private List<DetailElement> detail;
    private List<DeviceFaultElement> deviceFault;

    public int getArmResult() {
        return armResult;
    }

    public List<DetailElement> getDetail() {
        return detail;
    }

    public List<DeviceFaultElement> getDeviceFault() {
        return deviceFault;
    }

    public void setArmResult(int armResult) {
        this.armResult = armResult;
    }

    public void setDetail(List<DetailElement> detail) {
        this.detail = detail;
    }

    public void setDeviceFault(List<DeviceFaultElement> deviceFault) {
        this.deviceFault = deviceFault;
    }
}
