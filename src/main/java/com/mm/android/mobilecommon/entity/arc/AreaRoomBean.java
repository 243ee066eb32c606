/*
 * Serializable room record with a numeric id, mode and name strings, a list of integer zones and
 * three boolean flags: allowanceSelect, enable and selected. Each field sits behind a getter and
 * setter that store values exactly as given.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.util.List;
import java.io.Serializable;

public class AreaRoomBean implements Serializable {
    private int id;
    private String mode;
    private String name;
    /**
     * Kept and returned by reference, so edits through getZone change this room. It is null until
     * setZone runs.
     */
    private List<Integer> zone;
    private boolean allowanceSelect;
    private boolean enable;
    /**
     * Like the other two flags, this starts false and changes only through its setter or
     * deserialization.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getZone() {
        return zone;
    }

    public void setZone(List<Integer> zone) {
        this.zone = zone;
    }

    public boolean isAllowanceSelect() {
        return allowanceSelect;
    }

    public void setAllowanceSelect(boolean allowanceSelect) {
        this.allowanceSelect = allowanceSelect;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
