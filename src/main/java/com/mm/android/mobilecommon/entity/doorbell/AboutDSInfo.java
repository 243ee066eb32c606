/*
 * Serializable list item with an sn string, a name and a checked flag that starts false. sn and
 * checked have getters and setters; name has only a setter.
 */
package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

public class AboutDSInfo implements Serializable {
    private String sn;
    private boolean checked;
    private String name;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
