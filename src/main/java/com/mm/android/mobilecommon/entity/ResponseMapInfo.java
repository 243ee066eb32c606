package com.mm.android.mobilecommon.entity;

import java.util.TreeMap;
import java.io.Serializable;

public class ResponseMapInfo implements Serializable {
    private int index;
    private TreeMap<Integer,String> responseMap;

    public int getIndex() {
        return index;
    }

    public TreeMap<Integer,String> getResponseMap() {
        return responseMap;
    }
    public void setResponseMap(TreeMap<Integer,String> responseMap) {
        this.responseMap = responseMap;
    }
}
