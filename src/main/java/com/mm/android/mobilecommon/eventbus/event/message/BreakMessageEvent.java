/*
 * Event for star selection and for closing the star fragment: it stores an action in BaseEvent
 * plus an optional Bundle, and notifyEvent posts the instance on the default EventBus.
 */
package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class BreakMessageEvent extends BaseEvent {
    public static final String STAR_SELECT_ACTION = "star_select_action";

    public static final String CLOSE_STAR_FRAGMENT_ACTION = "close_star_fragment_action";

    /**
     * Null when built with the action-only constructor and setBundle is not called.
     */
    private Bundle bundle;

    public BreakMessageEvent(String action) {
        super(action);
    }

    public BreakMessageEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}
