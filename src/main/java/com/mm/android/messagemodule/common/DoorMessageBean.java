package com.mm.android.messagemodule.common;

import java.io.Serializable;

/**
 * One door station push message of the local push list: a call ("call") or an alarm, with the
 * stored message's id as its key.
 */
public class DoorMessageBean implements Serializable {
    public String mMessageKey;
    public String mDeviceName;
    public String mDateTime;
    public String mEventType;
    public boolean mIsRead;
}
