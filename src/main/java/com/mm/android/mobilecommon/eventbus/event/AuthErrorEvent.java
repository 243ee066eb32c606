package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * Posted when the cloud rejects the login.
 */
public class AuthErrorEvent extends BaseEvent {

    private Bundle bundle;

    public AuthErrorEvent(Bundle bundle) {
        super("auth_error_action");
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
