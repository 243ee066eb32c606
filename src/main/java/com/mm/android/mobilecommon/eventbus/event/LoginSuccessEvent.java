/*
 * Carries a Bundle under the fixed code "login_success_action"; getBundle returns the same
 * reference it was given, null included.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * Posted once the user is logged in.
 */
public class LoginSuccessEvent extends BaseEvent {

    private Bundle bundle;

    public LoginSuccessEvent(Bundle bundle) {
        super("login_success_action");
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
