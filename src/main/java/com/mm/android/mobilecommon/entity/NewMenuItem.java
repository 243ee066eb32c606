/*
 * Serializable holder of one int index, readable only through its getter.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class NewMenuItem implements Serializable {
    private int index;

    public int getIndex() {
        return index;
    }
}
