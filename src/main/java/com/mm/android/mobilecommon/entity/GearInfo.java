/*
 * Serializable holder of one int value, readable only through its getter.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class GearInfo implements Serializable {
    private int value;

    public int getValue() {
        return value;
    }
}
