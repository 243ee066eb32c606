/*
 * Lists an accessory's status as public fields, all strings except the int intensity; code may
 * read or write the fields directly, and only intensity also has a getter.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcGetAccessoryStatus implements Serializable {
    public String ambientTemperature;
    public String batteryPercent;
    public String doorState;
    /**
     * The only numeric field, so it reads 0 when unset, while the string fields read null.
     */
    public int intensity;
    public String lockStatus;
    public String model;
    public String name;
    public String online;
    public String sn;
    public String tamper;

    public int getIntensity() {
        return intensity;
    }
}
