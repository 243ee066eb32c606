/*
 * Carries a Bundle under the fixed code "logout_success_action"; getBundle returns the same
 * reference it was given, null included.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * Posted once the user is logged out.
 */
public class LogoutSuccessEvent extends BaseEvent {

    private Bundle bundle;

    public LogoutSuccessEvent(Bundle bundle) {
        super("logout_success_action");
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
