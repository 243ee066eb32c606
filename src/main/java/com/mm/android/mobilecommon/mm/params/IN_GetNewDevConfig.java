package com.mm.android.mobilecommon.mm.params;

/**
 * A config to read: its command name and channel (-1 for the device).
 */
public class IN_GetNewDevConfig {
    public String nStrCommand;
    public int nChannelID;
}
