package com.mm.android.devicemodule.devicemanager_base.entity;

import java.io.Serializable;

/**
<<<<<<< HEAD
 * One row of a common spinner (pick list) page: its title, its id (the value handed back) and
 * whether it is checked and shown. Passed between screens in bundles.
 */
public class CommonSpinnerItem implements Serializable {

    public String title;

    public int id;

    public boolean isChecked;

=======
 * One row of a pick list: its title, its id, whether it is checked and whether it is shown. A
 * new row is shown and not checked.
 */
public class CommonSpinnerItem implements Serializable {
    public String title;
    public int id;
    public boolean isChecked;
>>>>>>> deviceadd
    public boolean isVisible = true;

    public CommonSpinnerItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
<<<<<<< HEAD
=======

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
>>>>>>> deviceadd
}
