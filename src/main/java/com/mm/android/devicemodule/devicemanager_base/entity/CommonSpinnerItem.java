package com.mm.android.devicemodule.devicemanager_base.entity;

import java.io.Serializable;

/**
 * One row of a pick list: its title, its id, whether it is checked and whether it is shown. A
 * new row is shown and not checked.
 */
public class CommonSpinnerItem implements Serializable {
    public String title;
    public int id;
    public boolean isChecked;
    public boolean isVisible = true;

    public CommonSpinnerItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
