package com.mm.android.mobilecommon.mm.params;

import java.util.ArrayList;
import java.util.List;

/**
 * What one stream (main or extra) of a channel can be encoded with.
 */
public class EncodeCapOption {
    public List<String> VideoCompressionTypes = new ArrayList<>();
    public List<String> VideoResolutionTypes = new ArrayList<>();
    public int FPSMax;
    public int BitRateMin;
    public int BitRateMax;
}
