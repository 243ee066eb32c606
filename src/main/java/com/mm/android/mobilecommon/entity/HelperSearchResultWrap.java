package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class HelperSearchResultWrap implements Serializable {
    private String count;
    private String helperTyep;

    public String getCount() {
        return count;
    }

    public String getHelperTyep() {
        return helperTyep;
    }
}
