package com.mm.android.mobilecommon.mm.params;

/**
 * The answer to a rights question, with the SDK error when it could not be asked.
 */
public class OUT_QueryRights {
    public boolean nHasRight;
    public int nErrorCode;
}
