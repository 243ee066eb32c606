package com.mm.android.mobilecommon.mm.params;

/**
 * Where a config read goes: outData is the caller's config object, filled in place; nErrorCode is
 * the SDK error of a failed read.
 */
public class OUT_GetNewDevConfig {
    public Object outData;
    public int nErrorCode;
}
