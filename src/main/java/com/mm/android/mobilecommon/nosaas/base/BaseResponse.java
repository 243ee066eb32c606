package com.mm.android.mobilecommon.nosaas.base;

/**
 * The common part of a server reply: its result code (20000 for success).
 */
public class BaseResponse {
    private int result;

    public int getResult() {
        return result;
    }
}
