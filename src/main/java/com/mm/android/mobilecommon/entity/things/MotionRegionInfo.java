/*
 * Motion-detection settings: row and column values, a region string, and sensitive, stall and
 * threshold levels, all ints except the region.
 */
package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

public class MotionRegionInfo implements Serializable {
    private int column;
    /**
     * Kept as one string; its layout is not parsed here.
     */
    private String region;
    private int row;
    /**
     * Plain ints that default to 0; no range check is made when they are set.
     */
    private int sensitive;
    private int stall;
    private int threshold;

    public int getColumn() {
        return column;
    }

    public String getRegion() {
        return region;
    }

    public int getRow() {
        return row;
    }

    public int getSensitive() {
        return sensitive;
    }

    public int getStall() {
        return stall;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSensitive(int sensitive) {
        this.sensitive = sensitive;
    }

    public void setStall(int stall) {
        this.stall = stall;
    }
}
