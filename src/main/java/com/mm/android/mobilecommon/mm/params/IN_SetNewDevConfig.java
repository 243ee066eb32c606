package com.mm.android.mobilecommon.mm.params;

/**
 * A config to write: its command name, channel (-1 for the device) and the config object.
 */
public class IN_SetNewDevConfig {
    public String nCommand;
    public int nChannelID;
    public Object nCommandObject;
}
