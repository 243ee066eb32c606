package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class WhiteLightModeInfo implements Serializable {
    public WhiteLightModeInfo(boolean hasSearchLight, boolean result, String lightMode) {
        this.hasSearchLight = hasSearchLight;
        this.result = result;
        this.lightMode = lightMode;
    }

    private boolean hasSearchLight;
    private String lightMode;
    private boolean result;

    public String getLightMode() {
        return lightMode;
    }

    public boolean isResult() {
        return result;
    }
    // GEN
}
