package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * Asks the main screen to finish a login; the bundle carries the login data
 * (e.g. "serviceAddressInfo").
 */
public class GoLoginSuccessEvent extends BaseEvent {

    private Bundle mBundle;

    public GoLoginSuccessEvent(Bundle bundle) {
        super("go_login_success_action");
        this.mBundle = bundle;
    }

    public Bundle getmBundle() {
        return mBundle;
    }
}
