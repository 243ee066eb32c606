package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

public class MotionRegionInfo implements Serializable {
    private String column;
    private String region;
    private String row;
    private String sensitive;
    private int stall;
    private String threshold;

    public String getColumn() {
        return column;
    }

    public String getRegion() {
        return region;
    }

    public String getRow() {
        return row;
    }

    public String getSensitive() {
        return sensitive;
    }

    public int getStall() {
        return stall;
    }

    public String getThreshold() {
        return threshold;
    }
}
