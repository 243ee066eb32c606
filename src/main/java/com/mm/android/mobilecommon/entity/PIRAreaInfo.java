/*
 * Serializable bundle of a SparseBooleanArray, a radius and a result code, each with its own
 * getter and setter and defaulting to null or 0.
 */
package com.mm.android.mobilecommon.entity;

import android.util.SparseBooleanArray;
import java.io.Serializable;

public class PIRAreaInfo implements Serializable {
    /**
     * Kept by reference: setBoolArray does not copy the array, so later changes made by the caller
     * show up here.
     */
    private SparseBooleanArray boolArray;
    private int radius;
    private int result;

    public SparseBooleanArray getBoolArray() {
        return boolArray;
    }

    public void setBoolArray(SparseBooleanArray boolArray) {
        this.boolArray = boolArray;
    }

    public int getRadius() {
        return radius;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
