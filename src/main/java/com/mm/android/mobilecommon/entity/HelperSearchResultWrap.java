package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class HelperSearchResultWrap implements Serializable {
    private int count;
    private String helperTyep;

    /** The number of matches, as text (the search page parses it). */
    public String getCount() {
        return String.valueOf(count);
    }

    public String getHelperTyep() {
        return helperTyep;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHelperTyep(String helperTyep) {
        this.helperTyep = helperTyep;
    }
}
