/*
 * Records a light-mode string, a result flag and whether a search light is present, all fixed by
 * the constructor; only the mode and the result are readable.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class WhiteLightModeInfo implements Serializable {
    private boolean hasSearchLight;
    private String lightMode;
    private boolean result;

    /**
     * Argument order is hasSearchLight, result, lightMode; two adjacent booleans mean a swapped
     * call still compiles and stores the wrong flags.
     */
    public WhiteLightModeInfo(boolean hasSearchLight, boolean result, String lightMode) {
        this.hasSearchLight = hasSearchLight;
        this.result = result;
        this.lightMode = lightMode;
    }

    public String getLightMode() {
        return lightMode;
    }

    public boolean isResult() {
        return result;
    }
}
