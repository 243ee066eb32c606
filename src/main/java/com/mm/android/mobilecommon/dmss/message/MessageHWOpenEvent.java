package com.mm.android.mobilecommon.dmss.message;

import android.content.Intent;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * A push notification was opened; the main screen handles its intent as a new intent.
 */
public class MessageHWOpenEvent extends BaseEvent {

    private final Intent intent;

    public MessageHWOpenEvent(String code, Intent intent) {
        super(code);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
