/*
 * Serializable wrapper around a list of ChannelsElement entries.
 */
package com.mm.android.mobilecommon.entity;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class LightTimeSectionInfo implements Serializable {
    /**
     * Starts as an empty ArrayList, and getChannels hands out this same list, so a caller's
     * additions or removals change this object directly.
     */
    private List<ChannelsElement> channels = new ArrayList<>();

    public List<ChannelsElement> getChannels() {
        return channels;
    }
}
