package com.mm.android.mobilecommon.eventbus.event;

import org.greenrobot.eventbus.EventBus;

/**
 * An EventBus event identified by its code (an action string).
 */
public class BaseEvent {

    private String code;

    public BaseEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Posts this event on the default EventBus.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}
