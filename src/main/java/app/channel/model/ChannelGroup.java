/*
 * Plain mutable holder of three lists of ChannelSlot and a selected index, with no logic that
 * links them. Callers set and read each list directly.
 */
package app.channel.model;

import java.util.List;

public class ChannelGroup {

    /**
     * Defaults to 0 and is never checked against any list's size here, so a caller must
     * range-check it before indexing.
     */
    private int selectedIndex;
    private List<ChannelSlot> channels;
    private List<ChannelSlot> cachedChannels;
    private List<ChannelSlot> recentChannels;


    public List<ChannelSlot> getRecentChannels() {
        return recentChannels;
    }

    public List<ChannelSlot> getChannels() {
        return channels;
    }

    public List<ChannelSlot> getCachedChannels() {
        return cachedChannels;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setRecentChannels(List<ChannelSlot> recentChannels) {
        this.recentChannels = recentChannels;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it show through
     * getChannels.
     */
    public void setChannels(List<ChannelSlot> availableChannels) {
        this.channels = availableChannels;
    }

    public void setCachedChannels(List<ChannelSlot> cachedChannels) {
        this.cachedChannels = cachedChannels;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
