/*
 * Event asking subscribers to show or hide the device-manager card, using one of the two action
 * constants. An optional Bundle can go with it, and notifyEvent posts it to the default EventBus.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public class ShowHideBarEvent extends BaseEvent {
    public static final String DEVICE_MANAGER_CARD_SHOW_ACTION = "device_manager_card_show_action";
    public static final String DEVICE_MANAGER_CARD_HIDE_ACTION = "device_manager_card_hide_action";

    public ShowHideBarEvent(String action) {
        super(action);
    }

    public void notifyEvent() {
        // Only subscribers registered on EventBus.getDefault() receive it.
        EventBus.getDefault().post(this);
    }

    public ShowHideBarEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle mBundle) {
        this.bundle = mBundle;
    }
}
