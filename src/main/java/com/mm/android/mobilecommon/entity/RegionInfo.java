/*
 * Public byte grid with its column and row counts, written directly.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class RegionInfo implements Serializable {
    public byte[][] byRegion;
    public int nRegionCol;
    public int nRegionRow;
}
