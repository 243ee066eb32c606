package com.mm.android.mobilecommon.entity.deviceadd;

import java.io.Serializable;

/**
 * A channel the cloud reported when a device was bound: its number, name and abilities.
 */
public class Channel implements Serializable {
    public int channelId;
    public String channelName;
    public String ability;
}
