/*
 * Serializable holder of a part's serial number, name and type strings plus a boolean control
 * mode, each written through a setter with no checks.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcTestModeBean implements Serializable {
    /**
     * A primitive boolean, so an unset value reads as false, never null.
     */
    private boolean controlMode;
    private String partSN;
    private String partName;
    private String partType;

    public boolean getControlMode() {
        return controlMode;
    }

    public void setControlMode(boolean controlMode) {
        this.controlMode = controlMode;
    }

    public String getPartSN() {
        return partSN;
    }

    public void setPartSN(String partSN) {
        this.partSN = partSN;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }
}
