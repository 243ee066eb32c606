package com.mm.android.messagemodule.common;

import com.mm.db.Messages;

import java.io.Serializable;

/** One alarm box push message of the local push list, with the name of its box channel (or null). */
public class MessageBean implements Serializable {
    private final Messages mMessage;
    private final String mChannelName;

    public MessageBean(Messages message, String channelName) {
        this.mMessage = message;
        this.mChannelName = channelName;
    }

    public Messages getmMessage() {
        return mMessage;
    }

    public String getmChannelName() {
        return mChannelName;
    }
}
