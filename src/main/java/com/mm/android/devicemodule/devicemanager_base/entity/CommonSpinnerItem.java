package com.mm.android.devicemodule.devicemanager_base.entity;

import java.io.Serializable;

/**
 * One row of a common spinner (pick list) page: its title, its id (the value handed back) and
 * whether it is checked and shown. Passed between screens in bundles.
 */
public class CommonSpinnerItem implements Serializable {

    public String title;

    public int id;

    public boolean isChecked;

    public boolean isVisible = true;

    /** Whether the row can be chosen. */
    public boolean isEnable = true;

    public CommonSpinnerItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
