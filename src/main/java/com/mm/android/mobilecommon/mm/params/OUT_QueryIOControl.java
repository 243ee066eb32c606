package com.mm.android.mobilecommon.mm.params;

/**
 * The number of alarm inputs or outputs a device reported.
 */
public class OUT_QueryIOControl {
    public int nIOCount;
}
