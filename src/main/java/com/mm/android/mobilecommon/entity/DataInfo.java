/*
 * Serializable holder of one uuid string, readable only through its getter.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class DataInfo implements Serializable {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
