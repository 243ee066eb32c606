package com.mm.android.playmodule.dipatcher;

/**
 * The presenter-side stream codes the stream views compare with; the same values as
 * StreamDispatcher's SUB_STREAM and MAIN_STREAM (camera params store 1 for main and 0 for sub).
 */
public final class StreamType {
    public static final int SUB_STREAM = 2;

    public static final int MAIN_STREAM = 3;

    private StreamType() {
    }
}
