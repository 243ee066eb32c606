package com.mm.android.mobilecommon.mm.params;

/**
 * The encoding options of a channel's main and extra stream (one entry each).
 */
public class EncodeCapabilities {
    public EncodeCapOption[] mainFormat = {new EncodeCapOption()};
    public EncodeCapOption[] extraFormat = {new EncodeCapOption()};
}
