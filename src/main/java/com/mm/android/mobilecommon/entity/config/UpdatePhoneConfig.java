/*
 * Serializable holder of one string setting, startDefaultViewSetting, read and written as is, with
 * no default beyond null.
 */
package com.mm.android.mobilecommon.entity.config;

import java.io.Serializable;

public class UpdatePhoneConfig implements Serializable {
    private String startDefaultViewSetting;

    public String getStartDefaultViewSetting() {
        return startDefaultViewSetting;
    }

    public void setStartDefaultViewSetting(String startDefaultViewSetting) {
        this.startDefaultViewSetting = startDefaultViewSetting;
    }
}
