package com.mm.android.devicemodule.devicemanager_phone.bean;

import java.io.Serializable;

/**
 * The storage of a one-channel device as one summary: total, used and free space in bytes.
 */
public class SingleChannelDisk implements Serializable {
    private long totalSpace;
    private long usedSpace;
    private long freeSpace;

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(long totalSpace) {
        this.totalSpace = totalSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getFreeSpace() {
        return freeSpace;
    }

    public void setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
    }
}
