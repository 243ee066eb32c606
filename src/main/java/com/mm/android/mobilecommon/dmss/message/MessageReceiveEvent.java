package com.mm.android.mobilecommon.dmss.message;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * A new push message arrived; message lists reload.
 */
public class MessageReceiveEvent extends BaseEvent {

    public MessageReceiveEvent(String code) {
        super(code);
    }
}
