package com.mm.android.mobilecommon.eventbus.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the home screen to reload its device list.
 */
public class HomeRefreshEvent extends BaseEvent {

    public HomeRefreshEvent(String code) {
        super(code);
    }

    /**
     * @param sticky true posts it sticky, so a home screen registered later still receives it
     */
    public void notifyEvent(boolean sticky) {
        if (sticky) {
            EventBus.getDefault().postSticky(this);
        } else {
            EventBus.getDefault().post(this);
        }
    }
}
