package com.mm.android.mobilecommon.mm.params;

/**
 * A rights question: does the user hold the right (or all of the rights)?
 */
public class IN_QueryRights {
    public String nUserName;
    public String right;
    public String[] rights;
}
