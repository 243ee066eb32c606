/*
 * Serializable pair of a boxed Integer index, which is null until set, and a TreeMap from Integer
 * keys to strings that iterates in ascending key order; the map is stored and returned by
 * reference, not copied.
 */
package com.mm.android.mobilecommon.entity;

import java.util.TreeMap;
import java.io.Serializable;

public class ResponseMapInfo implements Serializable {
    private Integer index;
    private TreeMap<Integer,String> responseMap;

    public Integer getIndex() {
        return index;
    }

    public TreeMap<Integer,String> getResponseMap() {
        return responseMap;
    }
    public void setResponseMap(TreeMap<Integer,String> responseMap) {
        this.responseMap = responseMap;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
