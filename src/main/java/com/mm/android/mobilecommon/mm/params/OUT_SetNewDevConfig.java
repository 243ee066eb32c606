package com.mm.android.mobilecommon.mm.params;

/**
 * The SDK error of a failed config write.
 */
public class OUT_SetNewDevConfig {
    public int nErrorCode;
}
